package calrirel.com.gym.Datas;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored session and small settings, kept in one preferences file (AppString.SHARED_PREF).
 * init must have been called once by an earlier screen before the getters and setters are used.
 */
public class SharedPref {

    private static SharedPreferences sharedPreferences;

    public static void init(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences(AppString.SHARED_PREF, Context.MODE_PRIVATE);
    }

    /**
     * A key that was never stored gives "".
     */
    public static String getSP(String key) {
        return sharedPreferences.getString(key, "");
    }

    public static void putSP(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static int getintSP(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public static void putIntSP(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public static boolean getboolSP(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public static void putboolSP(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Number of items in the shop cart, as last stored under FLD_CART_COUNT.
     */
    public static int getCartCount() {
        return sharedPreferences.getInt(AppString.FLD_CART_COUNT, 0);
    }

    /**
     * Removes everything, used on logout.
     */
    public static void clearSp() {
        sharedPreferences.edit().clear().apply();
    }
}
