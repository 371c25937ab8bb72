/*
 * Shows one member's full profile, built from a JSON string passed in the starting intent under
 * AppString.INT_MYDATA. onCreate parses every field into String fields first. findids then binds
 * the views and sets the progress bar from the day counts, and setTexts fills the labels, so the
 * parsing must finish before either runs. The call button and the emergency-contact icons place
 * phone calls. The menu depends on the saved role: members get edit and change-password items, and
 * other roles get a delete item. Delete asks for confirmation, posts the member id, and on success
 * ends this activity with RESULT_OK.
 */
package calrirel.com.gym.Activitys;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Cmd.JsonDeserializer;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.VendorLoginJson;
import calrirel.com.gym.R;
import calrirel.com.gym.loopjServcice.NetworkManager;

/**
 * Implements View.OnClickListener so that one onClick method handles the two emergency-contact
 * icons and the profile image.
 */
public class MemberFullDetails extends AppCompatActivity implements View.OnClickListener {
    TextView name_text, email_text, phone_text;
    TextView forearms, bysaps_, member_package, address;
    TextView mamber_exp, chest_, weight_, t_fat, lower_waiest, waist_uper, thigh_;
    TextView reamaining_days, paymenttype, medical_history, fitnessgoal, amount_due;
    TextView gender, dob_member, contact_name1, contect_relaction1, contect_phone1, contact_name2, contect_relaction2, contect_phone2;
    TextView state, city, pincode, trainername, member_create_at,height_;
    TextView total_amount, amount_pay;

    /**
     * Raw values copied from the intent JSON. They stay null if the extras are absent or if
     * parsing stops before their key is read.
     */
    String _id;
    String name;
    String email;
    String image;
    String password;
    String mobile_no;
    String em_contact_name1;

    String s_state;
    String s_city;
    String s_pincode;


    String em_relationship1;
    String em_mobile_no1;
    String em_contact_name2;
    String em_relationship2;
    String totalAmount;
    String payAmount;
    String paymentMode;
    String em_mobile_no2;
    String m_package;
    String joining_date;
    String pack_expiry_date;
    String remaining_days;
    String total_days;
    String getaddress;
    String getdob;
    String getgender;
    String getpostcode;
    String gethomenumber;
    String medicalHistory;
    String fitnessGole;
    String weight;
    String height;
    String chest;
    String waist;
    String upper_waist;
    String thigh;
    String arms;
    String fat;
    String batch;
    String bysaps;
    String due_amount;
    String created_at;
    String trainer_name;
    String member_id2;
    private JSONObject jsonObj;
    String jsonStrinig;
    private ImageView circleImageView;
    private int progressStatus = 0;
    ProgressBar pb;
    ImageView person1, person2;
    String unit_weight, unit_height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_full_details);

        // Without extras, nothing is parsed and every value field stays null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            jsonStrinig = extras.getString(AppString.INT_MYDATA);
            try {
                // org.json getString throws on a missing key. One absent key therefore skips every
                // key read after it, and those fields stay null.
                jsonObj = new JSONObject(jsonStrinig);
                _id = jsonObj.getString("_id");
                member_id2 = jsonObj.getString("member_id");
                name = jsonObj.getString("name");
                email = jsonObj.getString("email");
                image = jsonObj.getString("image");
                password = jsonObj.getString("password");
                mobile_no = jsonObj.getString("mobile_no");
                em_contact_name1 = jsonObj.getString("em_contact_name1");
                em_relationship1 = jsonObj.getString("em_relationship1");
                em_mobile_no1 = jsonObj.getString("em_mobile_no1");
                em_contact_name2 = jsonObj.getString("em_contact_name2");
                em_relationship2 = jsonObj.getString("em_relationship2");
                em_mobile_no2 = jsonObj.getString("em_mobile_no2");
                m_package = jsonObj.getString("m_package");
                created_at = jsonObj.getString("created_at");
                joining_date = jsonObj.getString("joining_date");
                pack_expiry_date = jsonObj.getString("pack_expiry_date");
                remaining_days = jsonObj.getString("remaining_days");
                total_days = jsonObj.getString("total_days");
                getgender = jsonObj.getString("gender");
                getdob = jsonObj.getString("dob");
                getaddress = jsonObj.getString("address");
                totalAmount = jsonObj.getString("totalAmount");
                payAmount = jsonObj.getString("payAmount");
                paymentMode = jsonObj.getString("paymentMode");
                medicalHistory = jsonObj.getString("medicalHistory");
                fitnessGole = jsonObj.getString("fitnessGole");
                weight = jsonObj.getString("weight");
                height = jsonObj.getString("height");
                chest = jsonObj.getString("chest");
                waist = jsonObj.getString("waist");
                upper_waist = jsonObj.getString("upper_waist");
                thigh = jsonObj.getString("thigh");
                arms = jsonObj.getString("arms");
                fat = jsonObj.getString("fat");
                batch = jsonObj.getString("batch");
                bysaps = jsonObj.getString("bysaps");
                due_amount = jsonObj.getString("due_amount");

                s_pincode = jsonObj.getString("pincode");
                s_state = jsonObj.getString("state");
                s_city = jsonObj.getString("city");

                unit_weight = jsonObj.getString("unit_weight");
                unit_height = jsonObj.getString("unit_height");
                trainer_name = jsonObj.getString("trainer_name");

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        Finds.context = this;
        SharedPref.init(Finds.context);
        CmdRequest.toolbarCommonFinshActivity(Finds.context, "");

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // The call icon is tinted green through Utilss before it is set on the button.
        fab.setImageDrawable(Utilss.setTintTextDrawableIcon(this, R.drawable.ic_call_24dp, "#42b561"));
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent phoneIntent = new Intent(Intent.ACTION_CALL);
                // Dials the member's own mobile_no with ACTION_CALL. The call starts only if
                // CALL_PHONE is already granted; otherwise the click returns without doing
                // anything.
                phoneIntent.setData(Uri.parse("tel:" + mobile_no));
                if (ActivityCompat.checkSelfPermission(MemberFullDetails.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    return;
                }
                startActivity(phoneIntent);
            }
        });
        // findids must run before setTexts because setTexts writes into the views findids binds.
        // Both depend on the fields parsed above.
        findids();
        setTexts();

        // Members viewing their own profile get no call button.
        if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.MEMBER)) {
            fab.setVisibility(View.GONE);
        }
    }

    /**
     * Expects a JSON array of objects that each carry a "Value" key and numbers them from 1. For
     * example, [{"Value":"Asthma"},{"Value":"Diabetes"}] gives "1. Asthma\n2. Diabetes\n". On a
     * parse error it returns whatever lines were built before the error, which is an empty string
     * for text that is not an array.
     */
    private String setMedical_(String arrays) {
        StringBuilder sb = new StringBuilder();
        String string;
        try {
            JSONArray medicalArray = new JSONArray(arrays);
            for (int s = 0; s < medicalArray.length(); s++) {
                int i = s + 1;
                String Value = medicalArray.getJSONObject(s).getString("Value");
                sb.append(i + ". " + Value + "\n");
            }
            string = sb.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            string = sb.toString();
        }
        return string;
    }

    private void findids() {
        person1 = (ImageView) findViewById(R.id.person1);
        person2 = (ImageView) findViewById(R.id.person2);
        name_text = (TextView) findViewById(R.id.name);
        email_text = (TextView) findViewById(R.id.email);
        phone_text = (TextView) findViewById(R.id.phone);
        contact_name1 = (TextView) findViewById(R.id.contact_name1);
        contect_relaction1 = (TextView) findViewById(R.id.contect_relaction1);
        contect_phone1 = (TextView) findViewById(R.id.contect_phone1);
        contact_name2 = (TextView) findViewById(R.id.contact_name2);
        contect_relaction2 = (TextView) findViewById(R.id.contect_relaction2);
        contect_phone2 = (TextView) findViewById(R.id.contect_phone2);
        member_package = (TextView) findViewById(R.id.member_package);
        member_create_at = (TextView) findViewById(R.id.member_create_at);
        mamber_exp = (TextView) findViewById(R.id.mamber_exp);
        reamaining_days = (TextView) findViewById(R.id.reamaining_days);
        gender = (TextView) findViewById(R.id.gender);
        dob_member = (TextView) findViewById(R.id.dob_member);
        address = (TextView) findViewById(R.id.address);
        circleImageView = (ImageView) findViewById(R.id.imageuploade);
        chest_ = (TextView) findViewById(R.id.chest_);
        bysaps_ = (TextView) findViewById(R.id.bysahpes_);
        forearms = (TextView) findViewById(R.id.forearms);

        height_ = (TextView) findViewById(R.id.height);
        weight_ = (TextView) findViewById(R.id.weight);
        t_fat = (TextView) findViewById(R.id.t_fat);
        lower_waiest = (TextView) findViewById(R.id.lower_waiest);
        waist_uper = (TextView) findViewById(R.id.waist_uper);
        thigh_ = (TextView) findViewById(R.id.thigh);
        total_amount = (TextView) findViewById(R.id.total_amount);
        amount_pay = (TextView) findViewById(R.id.amount_pay);
        paymenttype = (TextView) findViewById(R.id.paymenttype);

        state = (TextView) findViewById(R.id.state);
        city = (TextView) findViewById(R.id.city);
        pincode = (TextView) findViewById(R.id.pincode);

        medical_history = (TextView) findViewById(R.id.medical_history);
        trainername = (TextView) findViewById(R.id.trainername);
        fitnessgoal = (TextView) findViewById(R.id.fitnessgoal);
        amount_due = (TextView) findViewById(R.id.amount_due);
        pb = (ProgressBar) findViewById(R.id.pb);

        // The bar spans total_days and is filled with the days already used. For example,
        // total_days "30" and remaining_days "12" give a maximum of 30 and progress of 18. Both
        // values must hold integer text, because Integer.parseInt throws on null or non-numeric
        // input.
        pb.setMax(Integer.parseInt(total_days));
        int setp = Integer.parseInt(total_days) - Integer.parseInt(remaining_days);
        pb.setProgress(setp);

        // Loads the profile image from the image value through Utilss. This activity also handles
        // clicks on the image and on both contact icons.
        Utilss.image(MemberFullDetails.this, circleImageView, image);
        circleImageView.setOnClickListener(this);
        person1.setOnClickListener(this);
        person2.setOnClickListener(this);
    }

    private void setTexts() {
        name_text.setText(name);
        email_text.setText(email);
        phone_text.setText(mobile_no);
        contact_name1.setText("Name : " + em_contact_name1);
        contect_relaction1.setText("Relation : " + em_relationship1);
        contect_phone1.setText("Phone : " + em_mobile_no1);
        contact_name2.setText("Name : " + em_contact_name2);
        contect_relaction2.setText("Relation : " + em_relationship2);
        contect_phone2.setText("Phone : " + em_mobile_no2);
        // The package value is passed through Utilss.membership_type before display instead of
        // being shown raw.
        member_package.setText("Member ship : " + Utilss.membership_type(m_package));
        member_create_at.setText("Join date : " + joining_date);
        mamber_exp.setText("Expiry date : " + pack_expiry_date);
        reamaining_days.setText("Remaining : " + remaining_days + " days");
        gender = (TextView) findViewById(R.id.gender);
        dob_member = (TextView) findViewById(R.id.dob_member);
        address = (TextView) findViewById(R.id.address);
        gender.setText("Gender : " + getgender);
        dob_member.setText("DOB : " + getdob);
        address.setText("Address : " + getaddress);

        // Chest, bysaps and forearm values always get an " inch" suffix. Height and weight take
        // their units from the unit_height and unit_weight fields in the JSON.
        chest_.setText(chest +" inch");
        bysaps_.setText(bysaps+" inch");
        forearms.setText(arms +" inch");

        height_.setText(height + " " + unit_height);
        weight_.setText(weight + " " + unit_weight);
        t_fat.setText(fat + " %");

        lower_waiest.setText(waist + " inch");
        waist_uper.setText(upper_waist + " inch");
        thigh_.setText(thigh + " inch");

        // Money labels are prefixed with the R.string.Rs resource, read through getResources at
        // display time.
        total_amount.setText("Total amount :   " + getResources().getString(R.string.Rs) + totalAmount);
        amount_pay.setText("Amount pay :     " + getResources().getString(R.string.Rs) + payAmount);
        amount_due.setText("Amount due :     " + getResources().getString(R.string.Rs) + due_amount);
        paymenttype.setText("Payment type :   " + paymentMode);


        state.setText("State :   " + s_state);
        city.setText("City :    " + s_city);
        pincode.setText("Pincode : " + s_pincode);

        trainername.setText("Trainer :     " + trainer_name);

        fitnessgoal.setText("Fitnessgoal : " + fitnessGole);

        // The medical-history label is set only when the raw text is non-empty. Otherwise the
        // layout's own text stays.
        if (medicalHistory != null && medicalHistory.length() != 0) {
            medical_history.setText("Medical history : \n" + setMedical_(medicalHistory));
        }


        // An emergency contact with no phone number has its call icon hidden, so onClick can only
        // dial numbers that are present.
        if (em_mobile_no1 == null || em_mobile_no1.length() == 0) {
            person1.setVisibility(View.GONE);
        }
        if (em_mobile_no2 == null || em_mobile_no2.length() == 0) {
            person2.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // The contact icons dial the matching emergency number through Utilss.callMethod, and the
        // profile image opens a full view through Utilss.showImage.
        switch (v.getId()) {
            case R.id.person1:
                Utilss.callMethod(this, em_mobile_no1);
                break;
            case R.id.person2:
                Utilss.callMethod(this, em_mobile_no2);
                break;
            case R.id.imageuploade:
                Utilss.showImage(this, image);
                break;
        }
    }

    /**
     * Posts the member's _id to the delete endpoint, with the URL passed through
     * NetworkManager.apiUrl, while a progress dialog is shown. Both callbacks dismiss that dialog.
     */
    private void deteteMemberRequest() {
        Utilss.progressDialog(this, "Please wait...");
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("id", _id);
        client.post(NetworkManager.apiUrl("https://gym-app.example/admin//Api/api.php?method=delete_member"), params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                Utilss.dismissProgressDialog();
                // The response bytes are decoded with the platform default charset before JSON
                // parsing.
                String responseText = new String(response);
                VendorLoginJson get_Json = JsonDeserializer.deserializeJson(responseText, VendorLoginJson.class);
                // Only a parsed reply with status 1 counts as a deletion. It ends this activity
                // with RESULT_OK and an empty intent, and any other reply shows "Try Again".
                if (get_Json != null && get_Json.status == 1) {
                    Intent returnIntent = new Intent();
                    setResult(RESULT_OK, returnIntent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {
                Utilss.dismissProgressDialog();
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        // Members get the profile menu with all icons tinted. Other roles get the delete menu,
        // whose first icon is mutated before tinting so the white filter does not change the
        // shared drawable used elsewhere.
        if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.MEMBER)) {
            inflater.inflate(R.menu.menu_profile__center, menu);
            Utilss.tintAllIcons(menu, 0);
        } else {
            inflater.inflate(R.menu.delete, menu);
            Drawable yourdrawable = menu.getItem(0).getIcon();
            yourdrawable.mutate();
            yourdrawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;
        // Edit and change-password open their activities without any extras. Delete only opens the
        // confirmation dialog and does not send the request at once.
        switch (item.getItemId()) {
            case R.id.edit:
                Intent editIntent = new Intent(getApplicationContext(), EditMemberProfile.class);
                startActivity(editIntent);
                returnValue = true;
                break;
            case R.id.changepassword:
                Intent changepassswordintent = new Intent(getApplicationContext(), ChangePassword.class);
                startActivity(changepassswordintent);
                returnValue = true;
                break;
            case R.id.delete:
                deleteConfirmation();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

    /**
     * The dialog cannot be dismissed by tapping outside it, so the user must choose. Yes starts
     * the delete request, and No just closes the dialog.
     */
    public void deleteConfirmation() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        alert.setTitle("Delete");
        alert.setMessage("Are you sure you want to delete?");
        alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                deteteMemberRequest();
            }
        });

        alert.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
                dialog.cancel();
            }
        });

        alert.show();
    }
}
