package calrirel.com.gym.Datas;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.NetworkInterface;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import calrirel.com.gym.Activitys.Home;
import calrirel.com.gym.Activitys.Selection;
import calrirel.com.gym.Activitys.TCActivity;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.R;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.NetworkManager;

/**
 * Small helpers shared by the screens: dialogs and toasts, images, form fields, dates, the
 * membership names, the body-fat estimate and the cart's popup menu.
 */
public class Utilss {

    /**
     * Membership codes as the API stores them (months) and the names shown for them.
     */
    private static final String[] MEMBERSHIP_CODES = {"1", "3", "6", "12"};
    private static final String[] MEMBERSHIP_NAMES = {"Monthly", "Quarterly", "Half yearly", "Yearly"};

    /**
     * The one progress dialog of the app, and the screen it was shown on.
     */
    private static ProgressDialog progressDialog;
    private static Context progressOwner;

    // ---------------------------------------------------------------- dialogs, toasts, messages

    /**
     * Shows a non-cancelable progress dialog with message. While one is already up on a live
     * screen, only its message changes.
     */
    public static void progressDialog(Context context, String message) {
        if (progressDialog != null && progressDialog.isShowing() && isAlive(progressOwner)) {
            progressDialog.setMessage(message);
            return;
        }
        dismissProgressDialog();
        if (!isAlive(context)) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
        progressOwner = context;
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // its screen is already gone
            }
        }
        progressDialog = null;
        progressOwner = null;
    }

    /**
     * Closes the progress dialog only if it was shown on context.
     */
    public static void dismissProgressDialog(Context context) {
        if (progressDialog != null && progressOwner == context) {
            dismissProgressDialog();
        }
    }

    /**
     * A dialog can only be shown on a screen that is still open.
     */
    private static boolean isAlive(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public static void showCenterToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void snackView(View view, String message) {
        Snackbar.make(view, message == null ? "" : message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Success message after a form was saved; OK reports RESULT_OK and closes the form.
     */
    public static void ShoWDilog(final Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setTitle("Success")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }).show();
    }

    /**
     * Message after an order was placed; OK goes back to the home screen.
     */
    public static void successOrder(final Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setTitle("Order placed")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish_previous_activities(activity);
                    }
                }).show();
    }

    /**
     * A plain dialog with a title, a message and OK (used for a workout's description).
     */
    public static void showalertDelete(String title, String message, Context context) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Lets the user pick one of items; the choice is written into textView.
     */
    public static void alertlist(final TextView textView, Context context, String title, final String[] items) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        textView.setText(items[which]);
                    }
                }).show();
    }

    /**
     * Details of a maintenance or trainer-support entry: its picture and the given lines (empty
     * ones are left out).
     */
    public static void customDilog(Context context, String image, String name, String price, String dis,
                                   String address, String dis3, String dis5) {
        int pad = dp(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        if (image != null && image.trim().length() != 0) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 180)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layout.addView(imageView);
            image(context, imageView, image);
        }
        StringBuilder text = new StringBuilder();
        for (String line : new String[]{price, dis, address, dis3, dis5}) {
            if (line != null && line.trim().length() != 0) {
                if (text.length() != 0) {
                    text.append("\n");
                }
                text.append(line);
            }
        }
        TextView textView = new TextView(context);
        textView.setPadding(0, pad, 0, 0);
        textView.setText(text);
        layout.addView(textView);
        new AlertDialog.Builder(context)
                .setTitle(name)
                .setView(layout)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Writes "I agree to the Terms and Conditions" into textView; the link opens TCActivity with
     * type ("0" centre, "1" member, "2" trainer).
     */
    public static void customTextView(TextView textView, final Activity activity, final String type) {
        String link = "Terms and Conditions";
        String full = "I agree to the " + link;
        SpannableString text = new SpannableString(full);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, TCActivity.class);
                intent.putExtra(AppString.INT_MYDATA, type);
                activity.startActivity(intent);
            }
        }, full.indexOf(link), full.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // ---------------------------------------------------------------- images

    /**
     * Loads url into imageView; an empty url clears it.
     */
    public static void image(Context context, ImageView imageView, String url) {
        if (url == null || url.trim().length() == 0) {
            Picasso.with(context).load((String) null).into(imageView);
            return;
        }
        Picasso.with(context).load(url.trim()).into(imageView);
    }

    /**
     * Shows url full screen; a tap closes it.
     */
    public static void showImage(Context context, String url) {
        if (url == null || url.trim().length() == 0) {
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image(context, imageView, url);
        dialog.show();
    }

    /**
     * The drawable res tinted with color ("#RRGGBB").
     */
    public static Drawable setTintTextDrawableIcon(Context context, int res, String color) {
        Drawable drawable = ContextCompat.getDrawable(context, res).mutate();
        drawable.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

    /**
     * Tints the icons of menu with the colour resource colorRes; 0 leaves them as they are.
     */
    public static void tintAllIcons(Menu menu, int colorRes) {
        if (colorRes == 0 || Finds.context == null) {
            return;
        }
        int color = ContextCompat.getColor(Finds.context, colorRes);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Drawable icon = item.getIcon();
            if (icon != null) {
                icon = icon.mutate();
                icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                item.setIcon(icon);
            }
        }
    }

    /**
     * Writes a smaller JPEG copy of the picture at path (at most 612 x 816) and returns its
     * path. A file that is not a picture has no size and ends in an ArithmeticException.
     */
    public static String compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        float maxWidth = 612.0f;
        float maxHeight = 816.0f;
        int ratio = (width * 1000) / height;
        if (width > maxWidth || height > maxHeight) {
            if (ratio < maxWidth * 1000 / maxHeight) {
                width = (int) (maxHeight * ratio / 1000);
                height = (int) maxHeight;
            } else {
                height = (int) (maxWidth * 1000 / ratio);
                width = (int) maxWidth;
            }
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
        if (bitmap == null) {
            return path;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(width, 1), Math.max(height, 1), true);
        try {
            File out = File.createTempFile("gym_", ".jpg");
            FileOutputStream stream = new FileOutputStream(out);
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            stream.close();
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        }
    }

    // ---------------------------------------------------------------- progress areas and text

    /**
     * The in-screen progress area: 0 shows the spinner with text, 1 hides the area (data shown),
     * 2 shows only text (an empty result).
     */
    public static void apiTimeLayoutVisibleAndGone(int mode, View layout, TextView textView, ProgressBar progressBar, String text) {
        if (mode == 1) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        textView.setText(text);
        progressBar.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the cart count on the cart badge, hidden when the cart is empty.
     */
    public static void setAddToCartCount(TextView textView) {
        int count = SharedPref.getCartCount();
        if (count > 0) {
            textView.setText("" + count);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows "DAYS LEFT" and the remaining days last stored (ALL_TYPE_REMAIN_DAY); both views are
     * hidden when nothing is stored.
     */
    public static void setdayTextView(Context context, TextView days, TextView setdays) {
        String remaining = SharedPref.getSP(AppString.ALL_TYPE_REMAIN_DAY);
        if (remaining.trim().length() == 0) {
            days.setVisibility(View.GONE);
            setdays.setVisibility(View.GONE);
            return;
        }
        days.setText("DAYS LEFT");
        colorTextSetRemaningday(context, remaining, setdays);
        days.setVisibility(View.VISIBLE);
        setdays.setVisibility(View.VISIBLE);
    }

    /**
     * Writes the remaining days into textView: red when none are left, yellow under 30, green
     * otherwise.
     */
    public static void colorTextSetRemaningday(Context context, int remaningDays, TextView textView) {
        textView.setText("" + remaningDays);
        int color;
        if (remaningDays <= 0) {
            color = R.color.red;
        } else if (remaningDays < 30) {
            color = R.color.yellow;
        } else {
            color = R.color.green;
        }
        textView.setTextColor(ContextCompat.getColor(context, color));
    }

    public static void colorTextSetRemaningday(Context context, String remaningDays, TextView textView) {
        colorTextSetRemaningday(context, toInt(remaningDays), textView);
    }

    /**
     * The balance-sheet entries of a JSON array of {"Title","Amount"} on one line, for the
     * ledger; "No Record" for an empty array.
     */
    public static String setdata(String json, Context context) {
        try {
            JSONArray array = new JSONArray(json);
            if (array.length() == 0) {
                return "No Record";
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(obj.getString("Title")).append(": ")
                        .append(context.getResources().getString(R.string.Rs)).append(obj.getString("Amount"));
            }
            return sb.toString();
        } catch (JSONException | NullPointerException e) {
            return "";
        }
    }

    // ---------------------------------------------------------------- form fields

    public static String getEditValue(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static String getTextValue(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * Text of the checked button of group, "" when none is checked.
     */
    public static String getTextfromRadioGroup(RadioGroup group) {
        int id = group.getCheckedRadioButtonId();
        if (id == -1) {
            return "";
        }
        RadioButton button = (RadioButton) group.findViewById(id);
        return button == null ? "" : button.getText().toString();
    }

    /**
     * Marks an empty required field with the error background, a filled one with the normal one.
     */
    public static void edittextError(EditText editText) {
        textViewtextError(editText);
    }

    public static void textViewtextError(TextView textView) {
        if (textView.getText().toString().trim().length() == 0) {
            textView.setBackgroundResource(R.drawable.editerror_shape);
        } else {
            textView.setBackgroundResource(R.drawable.editshape_rect_fill);
        }
    }

    public static boolean fillAllEditText(EditText... editTexts) {
        for (EditText editText : editTexts) {
            if (getEditValue(editText).length() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hides the keyboard when the user touches anything in view that is not a text field.
     */
    public static void setupUI(View view, final Activity activity) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(activity);
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setupUI(group.getChildAt(i), activity);
            }
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * String extra key of intent, "" when it is missing.
     */
    public static String getintentString(String key, Intent intent) {
        String value = intent == null ? null : intent.getStringExtra(key);
        return value == null ? "" : value;
    }

    // ---------------------------------------------------------------- memberships and lists

    /**
     * The name of a membership code ("1" gives "Monthly"); other values are returned as they are.
     */
    public static String member_Ship_Type(String membership) {
        if (membership == null) {
            return "";
        }
        int index = Arrays.asList(MEMBERSHIP_CODES).indexOf(membership.trim());
        return index < 0 ? membership : MEMBERSHIP_NAMES[index];
    }

    public static String membership_type(String membership) {
        return member_Ship_Type(membership);
    }

    /**
     * The code of a membership name ("Monthly" gives "1"); other values (such as the "Select"
     * placeholder) are returned as they are.
     */
    public static String membershipString(String name) {
        if (name == null) {
            return "";
        }
        for (int i = 0; i < MEMBERSHIP_NAMES.length; i++) {
            if (MEMBERSHIP_NAMES[i].equalsIgnoreCase(name.trim())) {
                return MEMBERSHIP_CODES[i];
            }
        }
        return name;
    }

    /**
     * "Active" while days remain, "Inactive" otherwise.
     */
    public static String memberActiveNonActive(String remainingDays) {
        return toInt(remainingDays) > 0 ? "Active" : "Inactive";
    }

    /**
     * Membership choices of the add-member form, the "Select" placeholder first.
     */
    public static List<String> spinnerMamber() {
        List<String> list = new ArrayList<>();
        list.add("Select");
        Collections.addAll(list, MEMBERSHIP_NAMES);
        return list;
    }

    /**
     * Designations of the add-trainer form, the "Designation" placeholder first.
     */
    public static List<String> spinnerTrainer() {
        return new ArrayList<>(Arrays.asList("Designation", "Trainer", "Personal trainer", "Manager", "Receptionist"));
    }

    /**
     * The months "1" to "12", in the form the report requests send.
     */
    public static List<String> month_list() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            list.add("" + i);
        }
        return list;
    }

    /**
     * API value of the payment choice of the join-us form: "online" for PayUmoney, else "cash".
     */
    public static String getPaymentmode(String choice) {
        if (choice != null && choice.toLowerCase(Locale.US).replace(" ", "").contains("payu")) {
            return "online";
        }
        return "cash";
    }

    // ---------------------------------------------------------------- dates

    /**
     * Today as dd-MM-yyyy (compared with stored dates, e.g. the day attendance was marked).
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    }

    /**
     * Today as MM/dd/yyyy.
     */
    public static String getCurrentDateMMDDYY() {
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
    }

    /**
     * The current year, month (1 to 12) or day of month for AppString.YEAR, MONTH or DAY.
     */
    public static String getY_M_D(String which) {
        Calendar calendar = Calendar.getInstance();
        if (AppString.YEAR.equals(which)) {
            return "" + calendar.get(Calendar.YEAR);
        } else if (AppString.MONTH.equals(which)) {
            return "" + (calendar.get(Calendar.MONTH) + 1);
        } else if (AppString.DAY.equals(which)) {
            return "" + calendar.get(Calendar.DAY_OF_MONTH);
        }
        return "";
    }

    /**
     * Age in whole years of a birth date written M/d/yyyy; 0 when it cannot be read.
     */
    public static int getAge(String dob) {
        try {
            Date birth = new SimpleDateFormat("M/d/yyyy", Locale.US).parse(dob);
            Calendar born = Calendar.getInstance();
            born.setTime(birth);
            Calendar today = Calendar.getInstance();
            int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            if (today.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                    || today.get(Calendar.MONTH) == born.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH)) {
                age--;
            }
            return Math.max(age, 0);
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- body fat

    /**
     * Height in metres from value in unit ("cm", "inch", "feet" or "m"; centimetres when the
     * unit is not known).
     */
    public static double getheightinMetter(String unit, double value) {
        String u = unit == null ? "" : unit.trim().toLowerCase(Locale.US);
        if (u.startsWith("in")) {
            return value * 0.0254;
        } else if (u.startsWith("f")) {
            return value * 0.3048;
        } else if (u.equals("m") || u.startsWith("met")) {
            return value;
        }
        return value / 100.0;
    }

    /**
     * Weight in kilograms from value in unit ("kg", or "lbs"/"pound").
     */
    public static double getWeightinKg(String unit, double value) {
        String u = unit == null ? "" : unit.trim().toLowerCase(Locale.US);
        if (u.startsWith("lb") || u.startsWith("pound")) {
            return value * 0.45359237;
        }
        return value;
    }

    /**
     * 1 for male, 0 otherwise, as the body-fat formula takes it.
     */
    public static int getGenderValueForFat(String gender) {
        return gender != null && gender.trim().equalsIgnoreCase("male") ? 1 : 0;
    }

    /**
     * Body fat in percent estimated from the BMI: 1.20 x BMI + 0.23 x age - 10.8 x gender - 5.4.
     */
    public static double getFat(double heightInMetre, double weightInKg, int age, int gender) {
        if (heightInMetre <= 0) {
            return 0;
        }
        double bmi = weightInKg / (heightInMetre * heightInMetre);
        return 1.20 * bmi + 0.23 * age - 10.8 * gender - 5.4;
    }

    // ---------------------------------------------------------------- navigation and phone

    /**
     * Calls phone: directly when the call permission is granted, else through the dialer.
     */
    public static void callMethod(Context context, String phone) {
        if (phone == null || phone.trim().length() == 0) {
            return;
        }
        String action = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
        Intent intent = new Intent(action, Uri.parse("tel:" + phone.trim()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the messaging app for a text to phone.
     */
    public static void smsMethod(Context context, String phone) {
        if (phone == null || phone.trim().length() == 0) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone.trim()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens Home as the only screen left (after sign-in, or to leave the shop).
     */
    public static void finish_previous_activities(Activity activity) {
        Intent intent = new Intent(activity, Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Opens the role selection as the only screen left (after logout).
     */
    public static void clearPriviousActivity(Activity activity) {
        Intent intent = new Intent(activity, Selection.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * MAC address of the wifi interface, "" when it is not known.
     */
    public static String getMACAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // ---------------------------------------------------------------- stored member data

    /**
     * Keys of the member profile screen (MemberFullDetails), each with the name under which
     * add_member sends the same value, looked up when the profile key itself is missing.
     */
    private static final String[][] MEMBER_KEYS = {
            {"member_id", "id"}, {"name", null}, {"email", null}, {"image", null}, {"password", null},
            {"mobile_no", null},
            {"em_contact_name1", "em_contact_name_1"}, {"em_relationship1", "em_relationship_1"},
            {"em_mobile_no1", "em_mobile_no_1"}, {"em_contact_name2", "em_contact_name_2"},
            {"em_relationship2", "em_relationship_2"}, {"em_mobile_no2", "em_mobile_no_2"},
            {"m_package", "membership"}, {"created_at", null}, {"joining_date", null},
            {"pack_expiry_date", null}, {"remaining_days", null}, {"total_days", null},
            {"gender", null}, {"dob", null}, {"address", null},
            {"totalAmount", "total_payment"}, {"payAmount", "amount_pay"}, {"paymentMode", "payment_mode"},
            {"medicalHistory", "medical_history"}, {"fitnessGole", "fitness_goal"},
            {"weight", null}, {"height", null}, {"chest", null}, {"waist", "lower_waist"},
            {"upper_waist", "uper_waist"}, {"thigh", null}, {"arms", "forarms"}, {"fat", "total_fat"},
            {"batch", null}, {"bysaps", null}, {"due_amount", null}, {"pincode", null},
            {"state", null}, {"city", null}, {"unit_weight", null}, {"unit_height", null},
            {"trainer_name", null}};

    /**
     * The signed-in member's profile as the JSON string MemberFullDetails reads, built from the
     * stored member_login response (its "data" object and "image_path"). Every key is present;
     * "_id" is the member's id, the picture gets the image path in front, state and city are the
     * names when the response has state_name and city_name, and the remaining days fall back to
     * the last value fetched by Home.
     */
    public static String getmemberData() {
        JSONObject out = new JSONObject();
        try {
            JSONObject login;
            try {
                login = new JSONObject(SharedPref.getSP(AppString._DATASTRING));
            } catch (JSONException e) {
                login = new JSONObject();
            }
            JSONObject data = login.optJSONObject("data");
            if (data == null) {
                data = new JSONObject();
            }
            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                out.put(key, value(data, key));
            }
            for (String[] key : MEMBER_KEYS) {
                String v = value(data, key[0]);
                if (v.length() == 0 && key[1] != null) {
                    v = value(data, key[1]);
                }
                out.put(key[0], v);
            }
            out.put("_id", value(data, "id"));
            String image = value(data, "image");
            if (image.length() != 0 && !image.startsWith("http")) {
                out.put("image", value(login, "image_path") + image);
            }
            if (value(data, "state_name").length() != 0) {
                out.put("state", value(data, "state_name"));
            }
            if (value(data, "city_name").length() != 0) {
                out.put("city", value(data, "city_name"));
            }
            if (out.getString("remaining_days").length() == 0) {
                out.put("remaining_days", SharedPref.getSP(AppString.ALL_TYPE_REMAIN_DAY));
            }
            if (toInt(out.getString("remaining_days")) == 0) {
                out.put("remaining_days", "0");
            }
            if (toInt(out.getString("total_days")) == 0) {
                out.put("total_days", "" + Math.max(toInt(out.getString("remaining_days")), 0));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return out.toString();
    }

    private static String value(JSONObject obj, String key) {
        if (!obj.has(key) || obj.isNull(key)) {
            return "";
        }
        return obj.opt(key).toString();
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * The banner at position as JSON (all its fields, among them "link"), kept with the slide.
     */
    public static String jsonSlider(List<?> datums, int position) {
        return new Gson().toJson(datums.get(position));
    }

    // ---------------------------------------------------------------- cart

    /**
     * The menu of a cart row: one more, one less (while more than one) or remove. A quantity
     * change stores the new quantity under AppString.LET_QTY and posts update_cart, answered to
     * callback with which 2; removing posts remove_cart, answered with the given which.
     */
    public static void showPopMenu(final Context context, View view, final String id, String name, final int qty,
                                   final NetworkManager.onCallback callback, final int which) {
        final int ONE_MORE = 1, ONE_LESS = 2, REMOVE = 3;
        PopupMenu popupMenu = new PopupMenu(context, view);
        popupMenu.getMenu().add(Menu.NONE, ONE_MORE, 0, "Add one more");
        if (qty > 1) {
            popupMenu.getMenu().add(Menu.NONE, ONE_LESS, 1, "Remove one");
        }
        popupMenu.getMenu().add(Menu.NONE, REMOVE, 2, "Remove from cart");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                RequestParams params = new RequestParams();
                params.put("user_id", SharedPref.getSP(AppString._ID));
                params.put("type", SharedPref.getSP(AppString.SELECTION_NAME));
                params.put("product_id", id);
                NetworkManager networkManager = new NetworkManager();
                if (item.getItemId() == REMOVE) {
                    networkManager.callAPI(context, Constant.VAL_POST, AppString.DELELTECARTITEM, params, "Title for Dilog", callback, true, which);
                } else {
                    int quantity = item.getItemId() == ONE_MORE ? qty + 1 : qty - 1;
                    SharedPref.putIntSP(AppString.LET_QTY, quantity);
                    params.put("quantity", "" + quantity);
                    networkManager.callAPI(context, Constant.VAL_POST, AppString.UPDATECART, params, "Title for Dilog", callback, true, 2);
                }
                return true;
            }
        });
        popupMenu.show();
    }

    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
