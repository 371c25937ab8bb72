package calrirel.com.gym.Others;

import android.util.Patterns;

/**
 * Input checks for the sign-in and sign-up forms.
 */
public class Valids {

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * A mobile number: exactly 10 digits.
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("\\d{10}");
    }

    /**
     * A password of at least 6 characters.
     */
    public static boolean isValidPass(String pass) {
        return pass != null && pass.length() >= 6;
    }
}
