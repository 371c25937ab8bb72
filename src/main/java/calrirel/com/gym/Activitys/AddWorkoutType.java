/*
 * Lets a trainer add a workout to the gym's workout list: a name, a type, a description and, if
 * one is picked, a picture. WorkOutsView opens it for a result; a saved workout finishes it with
 * RESULT_OK so that WorkOutsView reloads its list.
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
import android.widget.LinearLayout;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.CommonResponce;
import calrirel.com.gym.Models.TrainerLoginJsoin;
import calrirel.com.gym.R;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.JsonDeserializer;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class AddWorkoutType extends AppCompatActivity implements View.OnClickListener, NetworkManager.onCallback {
    EditText workout_name, workout_type, workout_description;
    ImageView imageuploade;
    Button save_workout;
    LinearLayout main_layout;
    /**
     * Request code of the gallery pick.
     */
    private static int RESULT_LOAD_IMAGE = 100;
    /**
     * Stays null when no picture is picked; the request then sends "null" as the image.
     */
    private String picturePath = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_workout_type);
        Finds.context = this;
        // Finds.context is the static context that the toolbar helper and the request read.
        SharedPref.init(Finds.context);
        CmdRequest.toolbarCommonFinshActivity(Finds.context, "Add Workout Type");
        main_layout = (LinearLayout) findViewById(R.id.main_layout);
        Utilss.setupUI(main_layout, this);
        imageuploade = (ImageView) findViewById(R.id.imageuploade);
        workout_name = (EditText) findViewById(R.id.workout_name);
        workout_type = (EditText) findViewById(R.id.workout_type);
        workout_description = (EditText) findViewById(R.id.workout_description);
        save_workout = (Button) findViewById(R.id.save_workout);
        imageuploade.setOnClickListener(this);
        save_workout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageuploade:
                // Opens the gallery. The chosen image arrives in onActivityResult under
                // RESULT_LOAD_IMAGE.
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, RESULT_LOAD_IMAGE);
                break;
            case R.id.save_workout:
                // Name, type and description are required; an empty one gets the error frame.
                Utilss.edittextError(workout_name);
                Utilss.edittextError(workout_type);
                Utilss.edittextError(workout_description);
                if (Utilss.getEditValue(workout_name).length() != 0
                        && Utilss.getEditValue(workout_type).length() != 0
                        && Utilss.getEditValue(workout_description).length() != 0) {
                    // Answered as which 1, the only code onSuccess handles.
                    requestApi(requestParams(), "https://gym-api.example/admin//Api/api.php?method=Add_Vendor_Workouts", 1);
                } else {
                    Utilss.showCenterToast(this, "Fill all fields");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no RESULT_OK or no data, and is ignored, so an earlier picture
        // stays.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            // The MediaStore DATA column holds the file path on the device, which the upload and
            // the preview both use.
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
                // The preview decodes the file that Utilss.compressImage returns for the picked
                // path. An ArithmeticException from it shows a toast and the preview stays as it
                // was.
                Bitmap bmp = BitmapFactory.decodeFile(Utilss.compressImage(picturePath));
                imageuploade.setImageBitmap(bmp);
            } catch (ArithmeticException e) {
                Utilss.showCenterToast(AddWorkoutType.this, "Select other image");
            }
        }
    }

    /**
     * Only trainers open this screen, so the gym is the vendor id of the stored trainer login and
     * the trainer's own id goes as emp_id, the same id WorkOutsView lists the workouts by.
     */
    private RequestParams requestParams() {
        RequestParams params = new RequestParams();
        // The trainer login is parsed from its stored JSON on each save to get the gym's vendor
        // id.
        TrainerLoginJsoin trainerresponce = JsonDeserializer.deserializeJson(SharedPref.getSP(AppString._DATASTRING), TrainerLoginJsoin.class);
        params.put(AppString.FLD_VENDOR_ID, trainerresponce.data.vendorId);
        params.put("emp_id", SharedPref.getSP(AppString._ID));
        params.put("workout_name", Utilss.getEditValue(workout_name));
        params.put("type", Utilss.getEditValue(workout_type));
        params.put("description", Utilss.getEditValue(workout_description));
        if (picturePath != null) {
            try {
                // The file is sent as an upload part. If it cannot be found, the exception is only
                // printed and the image key is left out of the request.
                params.put(AppString.FLD_IMAGE, new File(picturePath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            params.put(AppString.FLD_IMAGE, "null");
        }
        return params;
    }

    private void requestApi(RequestParams params, String url, int which) {
        Utilss.progressDialog(this, "Please wait...");
        NetworkManager networkManager = new NetworkManager();
        networkManager.callAPI(Finds.context, Constant.VAL_POST, url, params, "Title for Dilog", this, true, which);
    }

    @Override
    public void onSuccess(boolean success, String response, int which) {
        Utilss.dismissProgressDialog();
        // Only which 1 is handled; no other code is sent from this screen.
        if (which == 1) {
            CommonResponce commonResponce = JsonDeserializer.deserializeJson(response, CommonResponce.class);
            Utilss.showCenterToast(this, commonResponce.message);
            if (commonResponce.status == 1) {
                // RESULT_OK is set before finish so the opener sees it. On any other status the
                // screen stays open with the message shown.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onFailure(boolean success, String response, int which) {
        // Failure only closes the progress dialog and shows nothing.
        Utilss.dismissProgressDialog();
    }
}
