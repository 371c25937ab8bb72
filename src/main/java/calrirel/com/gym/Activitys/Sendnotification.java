/*
 * Lets a vendor write a titled notification and send it to all members, all trainers, both groups,
 * or one chosen member or trainer. Picking an option in showdilog stores its lowercased label in
 * selecttype and shows or hides the member_trainer field. Tapping that field fetches a member list
 * (which 1) or a trainer list (which 2); onSuccess fills _add and opens a DilogSimple picker, and
 * onSelect stores the chosen id. Tapping send checks the fields and posts the notification as
 * which 3, and a status of 1 in the reply opens a success dialog that closes the screen. onSelect
 * looks up the id in _add by position, so _add must hold the list that was last shown.
 */
package calrirel.com.gym.Activitys;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.CommonResponce;
import calrirel.com.gym.Models.DemoGetterSetter;
import calrirel.com.gym.Models.GetMemberJson;
import calrirel.com.gym.Models.Trainers_list_Json;
import calrirel.com.gym.R;
import calrirel.com.gym.fm.DilogSimple;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.JsonDeserializer;
import calrirel.com.gym.loopjServcice.NetworkManager;

/**
 * Acts as its own click listener, network callback and list-selection callback, and routes each
 * network reply by the which code given to requestApi.
 */
public class Sendnotification extends AppCompatActivity implements View.OnClickListener, NetworkManager.onCallback, DilogSimple.onCallbacklist {

    EditText select, member_trainer;
    EditText message;
    EditText title;

    /**
     * Holds the chosen option label, trimmed and lowercased, for example "selected member". It
     * stays empty until the user picks an option, and the send branch compares it to these exact
     * literals.
     */
    String selecttype = "";
    /**
     * Holds the id of the one chosen member or trainer, or "" when none is chosen. showdilog
     * resets it to "" and onSelect sets it.
     */
    String member_trainer_id = "";
    String msg = "";
    String titles = "";

    TextView send;
    private AlertDialog alertDialog;
    /**
     * Holds the rows of the picker list shown last; onSelect turns a picked position into an id
     * through this list.
     */
    final List<DemoGetterSetter> _add = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendnotification);
        // Finds.context is a shared static field, so it is set here to make the later requestApi
        // and DilogSimple calls use this activity.
        Finds.context = this;
        SharedPref.init(Finds.context);

        CmdRequest.toolbarCommonFinshActivity(Finds.context, "Send Notification");
        select = (EditText) findViewById(R.id.select);
        member_trainer = (EditText) findViewById(R.id.member_trainer);
        message = (EditText) findViewById(R.id.message);
        send = (TextView) findViewById(R.id.send);
        title = (EditText) findViewById(R.id.title);
        select.setOnClickListener(this);
        send.setOnClickListener(this);
        member_trainer.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the keyboard each time the screen resumes, but only if a view has focus.
        hideSoftKeyboard();
    }

    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send:
                // Reads and trims both fields on each tap, so text made only of spaces counts as
                // empty.
                msg = message.getText().toString().trim();
                titles = title.getText().toString().trim();

                // If no option has been picked, shows a toast and stops; nothing is sent.
                if (selecttype.trim().equals("")) {
                    Utilss.showCenterToast(Sendnotification.this, "Select type");
                    break;
                }
                // Single-recipient branch: it sends only if a member or trainer has been chosen
                // through the picker.
                if (selecttype.equals("selected member") || selecttype.equals("selected trainer")) {
                    if (!member_trainer_id.equals("")) {

                        RequestParams params = new RequestParams();
                        // The id goes under member_id or trainer_id, depending on the chosen type.
                        if (selecttype.equals("selected member")) {
                            params.put("member_id", member_trainer_id);
                        } else {
                            params.put("trainer_id", member_trainer_id);
                        }

                        // The title is checked before the message, so if both are empty only
                        // "enter title" is shown.
                        if (titles.length() > 0) {
                            if (msg.length() > 0) {


                                params.put("title", titles);
                                params.put("message", msg);
                                params.put("vendor_id",SharedPref.getSP(AppString._ID));
                                // which 3 sends the reply to the case 3 status check in onSuccess.
                                requestApi(params, "https://gym-portal.example/admin//Api/api.php?method=send_vendor_notification", 3);
                            } else {
                                Utilss.showCenterToast(Sendnotification.this, "enter message");
                            }

                        } else {
                            Utilss.showCenterToast(Sendnotification.this, "enter title");
                        }

                    } else {
                        // The toast names the missing kind of recipient, so it matches the hint
                        // set on member_trainer.
                        if (selecttype.equals("selected member")) {
                            Utilss.showCenterToast(Sendnotification.this, "Select member");
                        } else {
                            Utilss.showCenterToast(Sendnotification.this, "Select trainer");
                        }
                    }

                } else {

                    // Broadcast branch: each group option adds its own flag key, then the same
                    // title and message checks as above apply.
                    RequestParams params = new RequestParams();

                    if (selecttype.equals("all member")) {
                        params.put("all_member", "1");
                    } else if (selecttype.equals("all trainer")) {
                        params.put("all_trainer", "");
                    } else if (selecttype.equals("all member & all trainer")) {
                        params.put("all_member_all_trainer", "1");
                    }
                    if (titles.length() > 0) {
                        if (msg.length() > 0) {
                            params.put("title", titles);
                            params.put("message", msg);
                            params.put("vendor_id",SharedPref.getSP(AppString._ID));
                            requestApi(params, "https://gym-portal.example/admin//Api/api.php?method=send_vendor_notification", 3);
                        } else {
                            Utilss.showCenterToast(Sendnotification.this, "enter message");
                        }

                    } else {

                        Utilss.showCenterToast(Sendnotification.this, "enter title");
                    }
                }
                break;
            case R.id.select:
                showdilog();
                break;

            // The list to fetch depends on selecttype. For group options nothing happens, and the
            // field is hidden for them anyway.
            case R.id.member_trainer:

                if (selecttype.equals("selected member")) {
                    requestApi(requestParams(1), "https://gym-portal.example/admin//Api/api.php?method=Get_Members_List", 1);
                } else if (selecttype.equals("selected trainer")) {
                    requestApi(requestParams(1), "https://gym-portal.example/admin//Api/api.php?method=get_trainers_list", 2);
                }
                break;
        }
    }

    /**
     * Only which 1 adds values, the vendor id and type "all". Any other value returns empty
     * params.
     */
    private RequestParams requestParams(int which) {
        RequestParams params = new RequestParams();
        switch (which) {
            case 1:

                params.put("vendor_id", SharedPref.getSP(AppString._ID));
                params.put("type", "all");

                break;
        }
        return params;
    }

    public void showdilog() {
        // These labels become selecttype once trimmed and lowercased. For example "Selected
        // Trainer" becomes "selected trainer", the literal that onClick compares against.
        final CharSequence[] items = {"All Member", "All Trainer", "All Member & All Trainer", "Selected Member", "Selected Trainer"};
        AlertDialog.Builder builder = new AlertDialog.Builder(Sendnotification.this);
        builder.setTitle("Select");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                select.setText(items[item]);
                selecttype = items[item].toString().trim().toLowerCase();

                if (items[item].toString().trim().toLowerCase().equals("selected member")) {
                    member_trainer.setVisibility(View.VISIBLE);
                    member_trainer.setHint("Select member");
                    member_trainer.setText("");
                    // Clears any earlier choice so that an id picked under the other type cannot
                    // be sent by mistake.
                    member_trainer_id = "";
                } else if (items[item].toString().trim().toLowerCase().equals("selected trainer")) {
                    member_trainer.setVisibility(View.VISIBLE);
                    member_trainer.setHint("Select trainer");
                    member_trainer.setText("");
                    member_trainer_id = "";
                } else {
                    // Group options hide the field without clearing member_trainer_id; the send
                    // branch for groups never reads it.
                    member_trainer.setVisibility(View.GONE);
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Opens a progress dialog before each request. onSuccess and onFailure both dismiss it.
     */
    private void requestApi(RequestParams params, String api, int which) {
        Utilss.progressDialog(Sendnotification.this, "Please wait...");
        NetworkManager networkManager = new NetworkManager();
        networkManager.callAPI(Finds.context, Constant.VAL_POST, api, params, "Title for Dilog", this, true, which);
    }

    @Override
    public void onSuccess(boolean staus, String response, int which) {
        // The dialog is dismissed before any branch, so it also closes when a reply shows nothing.
        Utilss.dismissProgressDialog();
        switch (which) {
            case 1:
                GetMemberJson get_Json = JsonDeserializer.deserializeJson(response, GetMemberJson.class);

                // If the member list is empty or missing, no picker opens and _add keeps its
                // earlier rows.
                if (get_Json.data != null && get_Json.data.size() > 0) {
                    _add.clear();
                    if (get_Json.data != null && get_Json.data.size() > 0) {


                        for (int i = 0; i < get_Json.data.size(); i++) {
                            // Member images are used as returned; trainer images below get
                            // base_image_path put in front.
                            _add.add(new DemoGetterSetter(get_Json.data.get(i).name, "", get_Json.data.get(i).id, get_Json.data.get(i).image));
                        }
                        DilogSimple dilogSimple = new DilogSimple();
                        // The picker is opened with 0 here and 1 for trainers, but onSelect reads
                        // _add the same way for both.
                        dilogSimple.callDilogefullscreen(Finds.context, "Select Member", "", this, 0, _add);

                    }


                }
                break;

            case 2:
                Trainers_list_Json getTrainerjson = JsonDeserializer.deserializeJson(response, Trainers_list_Json.class);

                // The trainer list clears _add before the empty check, so an empty reply leaves
                // _add empty.
                _add.clear();
                if (getTrainerjson.data != null && getTrainerjson.data.size() > 0) {
                    for (int i = 0; i < getTrainerjson.data.size(); i++) {
                        _add.add(new DemoGetterSetter(getTrainerjson.data.get(i).name, "", getTrainerjson.data.get(i).id, getTrainerjson.base_image_path + "" + getTrainerjson.data.get(i).image));
                    }
                    DilogSimple dilogSimple = new DilogSimple();
                    dilogSimple.callDilogefullscreen(Finds.context, "Select Trainer", "", this, 1, _add);
                }
                break;
            case 3:

                CommonResponce commonResponce = JsonDeserializer.deserializeJson(response, CommonResponce.class);
                // Status 1 means the notification was sent; any other status shows the server's
                // message in a toast.
                if (commonResponce.status == 1) {
                    Dilogforsuccess();
                } else {
                    Utilss.showCenterToast(Sendnotification.this, commonResponce.message);
                }
                break;
        }
    }

    @Override
    public void onFailure(boolean staus, String response, int which) {
     // Closes the progress dialog only; no error message is shown.
     Utilss.dismissProgressDialog();
    }

    @Override
    public void onSelect(boolean status, String responce, int pos, int which) {
        member_trainer.setText(responce);
        member_trainer_id = status ? _add.get(pos).getId() : "";
    }


    /**
     * The dialog can't be cancelled, so its one button is the only way out; it closes the dialog
     * and finishes the activity.
     */
    private void Dilogforsuccess() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Sendnotification.this);

        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("Your notification has been successfully sent");
        alertDialogBuilder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {

                alertDialog.dismiss();
                finish();

            }
        });

        // Kept in a field so the button listener above can dismiss this same dialog.
        alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

}
