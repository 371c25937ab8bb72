/*
 * Lets a logged-in member edit their profile and send it to the server. setValue fills the form
 * from the login JSON cached in SharedPref under _DATASTRING. onClick opens the gallery, the date
 * pickers and the StateAndCity picker, and onActivityResult and onDateSet write the results back
 * into the form. The update button first checks the required fields, then posts every field and
 * any chosen image. A reply with status 1 replaces the cached login data and opens Home. State and
 * city are held as ids in fields, apart from the names shown, and choosing a new state clears the
 * city.
 */
package calrirel.com.gym.Activitys;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Calendar;

import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Cmd.JsonDeserializer;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.MemberLoginJson;
import calrirel.com.gym.R;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class EditMemberProfile extends AppCompatActivity implements View.OnClickListener, NetworkManager.onCallback, DatePickerDialog.OnDateSetListener {
    TextView memberspinner, joiningdate, input_edit_email, dob_, input_anniversary, input_state, input_city;
    ImageView imageuploade;
    private EditText name, input_edit_address, input_pincode, input_edit_Contactmobilenumber, input_edit_mobilenumber, input_edit_Contact_name, input_edit_Relationship, input_edit_Contactmobilenumber2,
            input_edit_Contact_name2, input_edit_Relationship2;
    private RadioGroup radioSexGroup, batch;
    RadioButton male, female, morning, evening;
    Button update;
    /**
     * Tells the shared onDateSet callback which field to fill: 2 is date of birth and 3 is
     * anniversary. While it is still 0, showDate writes nothing.
     */
    int setdate = 0;
    /**
     * Request code for the gallery pick. onActivityResult also handles 1 for the state picker and
     * 2 for the city picker, so this value must differ from both.
     */
    private static int RESULT_LOAD_IMAGE = 100;
    /**
     * picturePath stays null until an image is picked, and requestParams then sends the literal
     * text "null" for the image. state_id and city_id are the ids sent to the server, not the
     * names shown on screen.
     */
    private String picturePath = null, state_id, city_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_member_profile);
        findViewByIDsMEmbers();
        setValue();
    }

    private void findViewByIDsMEmbers() {
        imageuploade = (ImageView) findViewById(R.id.imageuploade);
        memberspinner = (TextView) findViewById(R.id.membership);
        joiningdate = (TextView) findViewById(R.id.joiningdate);
        name = (EditText) findViewById(R.id.input_edit_fullname);
        input_edit_email = (TextView) findViewById(R.id.input_edit_email);
        input_edit_mobilenumber = (EditText) findViewById(R.id.input_edit_mobilenumber);
        radioSexGroup = (RadioGroup) findViewById(R.id.gender);
        male = (RadioButton) findViewById(R.id.male);
        female = (RadioButton) findViewById(R.id.female);
        batch = (RadioGroup) findViewById(R.id.batch);
        morning = (RadioButton) findViewById(R.id.morning);
        evening = (RadioButton) findViewById(R.id.evening);
        dob_ = (TextView) findViewById(R.id.dob_member);
        input_anniversary = (TextView) findViewById(R.id.input_anniversary);
        input_edit_address = (EditText) findViewById(R.id.input_edit_address);
        input_state = (TextView) findViewById(R.id.input_state);
        input_city = (TextView) findViewById(R.id.input_city);
        input_pincode = (EditText) findViewById(R.id.input_pincode);
        input_edit_Contact_name = (EditText) findViewById(R.id.input_edit_Contact_name);
        input_edit_Relationship = (EditText) findViewById(R.id.input_edit_Relationship);
        input_edit_Contactmobilenumber = (EditText) findViewById(R.id.input_edit_Contactmobilenumber);
        input_edit_Contact_name2 = (EditText) findViewById(R.id.input_edit_Contact_name2);
        input_edit_Relationship2 = (EditText) findViewById(R.id.input_edit_Relationship2);
        input_edit_Contactmobilenumber2 = (EditText) findViewById(R.id.input_edit_Contactmobilenumber2);
        update = (Button) findViewById(R.id.update);
        imageuploade.setOnClickListener(this);
        dob_.setOnClickListener(this);
        input_anniversary.setOnClickListener(this);
        update.setOnClickListener(this);
        input_state.setOnClickListener(this);
        input_city.setOnClickListener(this);
    }

    private void setValue() {
        // Assumes an earlier login stored the member JSON under _DATASTRING and that its data
        // object is present.
        MemberLoginJson memberLoginJson = JsonDeserializer.deserializeJson(
                SharedPref.getSP(AppString._DATASTRING), MemberLoginJson.class);
        // Concatenation with an empty string turns the state and city fields into text, whatever
        // their type, so they can be checked with trim() and sent as parameters.
        state_id = "" + memberLoginJson.data.state;
        city_id = "" + memberLoginJson.data.city;

        // The full image address is the response's imagePath followed by the member's image file
        // name.
        Utilss.image(EditMemberProfile.this, imageuploade, memberLoginJson.imagePath + memberLoginJson.data.image);
        memberspinner.setText(Utilss.member_Ship_Type(memberLoginJson.data.membership));
        joiningdate.setText(memberLoginJson.data.joiningDate);
        name.setText(memberLoginJson.data.name);
        input_edit_email.setText(memberLoginJson.data.email);
        input_edit_mobilenumber.setText(memberLoginJson.data.mobileNo);

        // Only "male" or "female" (in any letter case) checks a button; any other value or null
        // leaves the group with nothing checked. The batch check below follows the same rule.
        if (memberLoginJson.data.gender != null) {
            if (memberLoginJson.data.gender.equalsIgnoreCase("male")) {
                male.setChecked(true);
            } else if (memberLoginJson.data.gender.equalsIgnoreCase("female")) {
                female.setChecked(true);
            }
        }
        if (memberLoginJson.data.batch != null) {
            if (memberLoginJson.data.batch.equalsIgnoreCase("morning")) {
                morning.setChecked(true);
            } else if (memberLoginJson.data.batch.equalsIgnoreCase("evening")) {
                evening.setChecked(true);
            }
        }
        dob_.setText(memberLoginJson.data.dob);
        input_anniversary.setText(memberLoginJson.data.anniversaryDate);
        input_edit_address.setText(memberLoginJson.data.address);
        input_state.setText(memberLoginJson.data.stateName);
        input_city.setText(memberLoginJson.data.cityName);
        input_pincode.setText(memberLoginJson.data.pincode);
        input_edit_Contact_name.setText(memberLoginJson.data.emContactName1);
        input_edit_Relationship.setText(memberLoginJson.data.emRelationship1);
        input_edit_Contactmobilenumber.setText(memberLoginJson.data.emMobileNo1);
        input_edit_Contact_name2.setText(memberLoginJson.data.emContactName2);
        input_edit_Relationship2.setText(memberLoginJson.data.emRelationship2);
        input_edit_Contactmobilenumber2.setText(memberLoginJson.data.emMobileNo2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageuploade:
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, RESULT_LOAD_IMAGE);
                break;
            case R.id.dob_member:
                // setdate must be set before the picker opens, because onDateSet has no other way
                // to know which field started it.
                setdate = 2;
                Calendar now = Calendar.getInstance();
                DatePickerDialog dobooo = DatePickerDialog.newInstance(
                        this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                // The picker opens on today's date and allows no later date.
                dobooo.setMaxDate(now);
                dobooo.show(getFragmentManager(), "Date of Bith");
                break;
            case R.id.input_anniversary:
                setdate = 3;
                Calendar now2 = Calendar.getInstance();
                DatePickerDialog anniversarry = DatePickerDialog.newInstance(
                        this,
                        now2.get(Calendar.YEAR),
                        now2.get(Calendar.MONTH),
                        now2.get(Calendar.DAY_OF_MONTH)
                );
                anniversarry.setMaxDate(now2);
                anniversarry.show(getFragmentManager(), "Anniversary Date");
                break;
            case R.id.input_state:
                // The city list depends on the state, so the old city text and id are cleared
                // before a new state is chosen, even if the user then cancels.
                input_city.setText("");
                city_id = "";
                Intent stateIntent = new Intent(getApplicationContext(), StateAndCity.class);
                stateIntent.putExtra(AppString.INT_MYDATA, "state");
                stateIntent.putExtra(AppString.INT_WHITCH, "0");
                startActivityForResult(stateIntent, 1);
                break;
            case R.id.input_city:
                // A city can be picked only once a state id exists; the state id is passed in the
                // INT_WHITCH extra, and request code 2 routes the result.
                if (state_id.trim().length() == 0) {
                    Utilss.showCenterToast(EditMemberProfile.this, "Select state");
                } else {
                    Intent cityIntent = new Intent(getApplicationContext(), StateAndCity.class);
                    cityIntent.putExtra(AppString.INT_MYDATA, "city");
                    cityIntent.putExtra(AppString.INT_WHITCH, state_id);
                    startActivityForResult(cityIntent, 2);
                }
                break;
            case R.id.update:
                // The which value 0 is not read by onSuccess, because this screen sends only one
                // kind of request.
                if (valdiFilldate()) {
                    requestApi(requestParams(), "https://gym-api.example/admin//Api/member.php?method=update_member", 0);
                } else {
                    Utilss.showCenterToast(EditMemberProfile.this, "Required fields empty");
                }
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker counts months from 0, so January (0) becomes 1; showDate then builds
        // month/day/year text without zero padding, so day 9 stays "9".
        showDate(year, (monthOfYear + 1), dayOfMonth);
    }

    @Override
    public void onSuccess(boolean isSuccess, String response, int which) {
        // Closes the dialog that requestApi opened before the call.
        Utilss.dismissProgressDialog();
        MemberLoginJson loginJson = JsonDeserializer.deserializeJson
                (response, MemberLoginJson.class);
        // On status 1 the whole response is stored as the new _DATASTRING, so the next setValue
        // shows the edited values. id, name and center id are refreshed from it too. The server
        // message is toasted whatever the status is.
        if (loginJson.status == 1) {
            SharedPref.putSP(AppString._ID, loginJson.data.id);
            SharedPref.putSP(AppString._NAME, loginJson.data.name);
            SharedPref.putSP(AppString._DATASTRING, response);
            SharedPref.putSP(AppString._CENTER_ID, loginJson.data.vendorId);
            intentStart();

        }
        Utilss.showCenterToast(EditMemberProfile.this, loginJson.message);

    }
    @Override
    public void onFailure(boolean isSuccess, String response, int which) {
        // Only closes the progress dialog; the form keeps what was typed so it can be sent again.
        Utilss.dismissProgressDialog();
    }

    private void showDate(int year, int month, int day) {
        if (setdate == 2) {
            dob_.setText(new StringBuilder().append(month).append("/")
                    .append(day).append("/").append(year));
        } else if (setdate == 3) {
            input_anniversary.setText(new StringBuilder().append(month).append("/")
                    .append(day).append("/").append(year));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery returns a content Uri. Its DATA column is queried to get a file path, which
        // is needed later to attach the image as a File.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            // A provider may give no cursor or no row: the path picked before is then kept.
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                picturePath = cursor.getString(columnIndex);
            }
            if (cursor != null) {
                cursor.close();
            }
            try {
                // The picked path goes through Utilss.compressImage and the result is decoded for
                // the preview. An ArithmeticException from that step ends in a toast asking for
                // another image.
                Bitmap bmp = BitmapFactory.decodeFile(Utilss.compressImage(picturePath));
                imageuploade.setImageBitmap(bmp);
            } catch (ArithmeticException e) {
                Utilss.showCenterToast(EditMemberProfile.this, "Select other image");
            }
        } else if (requestCode == 1) {
            // A cancelled picker leaves the earlier value as it was. For state, the city had
            // already been cleared when the picker opened.
            if (resultCode == RESULT_OK) {
                String state_name = data.getStringExtra("result_name");
                state_id = data.getStringExtra("result_id");
                input_state.setText(state_name);
            }

        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                String city_name = data.getStringExtra("result_name");
                city_id = data.getStringExtra("result_id");
                input_city.setText(city_name);
            }
        }

    }

    private void requestApi(RequestParams params, String url, int which) {

        // The progress dialog shown here is closed in both onSuccess and onFailure. The call
        // passes Finds.context as its context and this activity as its callback.
        Utilss.progressDialog(EditMemberProfile.this, "Please wait...");

        NetworkManager networkManager = new NetworkManager();
        networkManager.callAPI(Finds.context, Constant.VAL_POST, url, params, "Title for Dilog", EditMemberProfile.this, true, which);
    }

    private boolean valdiFilldate() {

        // Every edittextError call runs before the && chain, which stops at the first empty field,
        // so all empty required fields get marked at once. The second emergency contact is
        // optional and is not checked.
        Utilss.edittextError(name);
        Utilss.edittextError(input_edit_mobilenumber);
        Utilss.edittextError(input_edit_address);
        Utilss.edittextError(input_pincode);
        Utilss.edittextError(input_edit_Contact_name);
        Utilss.edittextError(input_edit_Relationship);
        Utilss.edittextError(input_edit_Contactmobilenumber);

        return (Utilss.getEditValue(name).length() != 0
                && Utilss.getEditValue(input_edit_mobilenumber).length() != 0
                && Utilss.getEditValue(input_edit_address).length() != 0
                && Utilss.getEditValue(input_pincode).length() != 0
                && Utilss.getEditValue(input_edit_Contact_name).length() != 0
                && Utilss.getEditValue(input_edit_Relationship).length() != 0
                && Utilss.getEditValue(input_edit_Contactmobilenumber).length() != 0);

    }

    private RequestParams requestParams() {
        // Sends the member id from SharedPref together with every form value. Gender and batch
        // come from whichever radio button is checked.
        RequestParams params = new RequestParams();
        params.put("member_id", SharedPref.getSP(AppString._ID));
        params.put("name", Utilss.getEditValue(name));
        params.put("gender", Utilss.getTextfromRadioGroup(radioSexGroup));
        params.put("batch", Utilss.getTextfromRadioGroup(batch));
        params.put("anniversary_date", Utilss.getTextValue(input_anniversary));
        params.put("dob", Utilss.getTextValue(dob_));
        params.put("mobile_no", Utilss.getEditValue(input_edit_mobilenumber));
        params.put("address", Utilss.getEditValue(input_edit_address));
        params.put("state", state_id);
        params.put("city", city_id);
        params.put("pincode", Utilss.getEditValue(input_pincode));
        params.put("em_contact_name_1", Utilss.getEditValue(input_edit_Contact_name));
        params.put("em_relationship_1", Utilss.getEditValue(input_edit_Relationship));
        params.put("em_mobile_no_1", Utilss.getEditValue(input_edit_Contactmobilenumber));
        params.put("em_contact_name_2", Utilss.getEditValue(input_edit_Contact_name2));
        params.put("em_relationship_2", Utilss.getEditValue(input_edit_Relationship2));
        params.put("em_mobile_no_2", Utilss.getEditValue(input_edit_Contactmobilenumber2));
        // A picked image is attached as a File for a multipart upload. If the file cannot be
        // found, the error is only printed and the request goes out without an image field.
        if (picturePath != null) {
            try {
                params.put(AppString.FLD_IMAGE, new File(picturePath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            params.put(AppString.FLD_IMAGE, "null");
        }
        return params;
    }

    private void intentStart() {
        // finish() removes this screen, so going back from Home does not return to the old form.
        Intent i = new Intent(getApplicationContext(), Home.class);
        startActivity(i);
        finish();
    }


}
