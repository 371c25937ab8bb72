/*
 * Gives a member workouts for a day: pick the member, tick workouts of the gym's list in
 * DilogSimple's multi-select dialog, fill reps, sets, time and rest for each, pick the date, and
 * save through Add_Member_Workout. WorkOutsView opens it with its Get_Vendor_Workout reply as the
 * AppString.INT_MYDATA extra; Workouts opens it without extras, and the list is then fetched here.
 * Workouts and the WorkoutsFm report later show what is saved here.
 */
package calrirel.com.gym.Activitys;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.DemoUse.MultiselectionModel;
import calrirel.com.gym.Models.CommonResponce;
import calrirel.com.gym.Models.DemoGetterSetter;
import calrirel.com.gym.Models.GetMemberJson;
import calrirel.com.gym.Models.GetWorkOutVendrorJson;
import calrirel.com.gym.R;
import calrirel.com.gym.fm.DilogSimple;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.JsonDeserializer;
import calrirel.com.gym.loopjServcice.NetworkManager;

/**
 * Replies are told apart by the which code: 1 is the member list, 2 is the save and 3 is the
 * workout list. Dialog choices come back on the two onSelect overloads, with which 0 for the
 * member picker and which 1 for the workout picker.
 */
public class AddWorkout extends AppCompatActivity implements View.OnClickListener, NetworkManager.onCallback,
        DilogSimple.onCallbacklist, DilogSimple.onCallbackMultilist, DatePickerDialog.OnDateSetListener {
    TextView member_select, workout_select;
    EditText workout_date;
    LinearLayout workout_layout, main_layout;
    Button save_workout;
    /**
     * Filled by onSuccess case 1. The member picker reports a row position, which is read back
     * from this list, so the dialog and the list must keep the same order.
     */
    final List<DemoGetterSetter> member_add = new ArrayList<>();
    /**
     * The gym's workouts for the multi-select dialog, which ticks them in place; the id is the
     * row's position in the Get_Vendor_Workout reply.
     */
    final List<MultiselectionModel> workout_add = new ArrayList<>();
    /**
     * One row per ticked workout, in the order of workout_add.
     */
    final List<View> workout_rows = new ArrayList<>();
    /**
     * Empty until a member is picked. validSetWorkout treats an empty id as "no member chosen".
     */
    private String memberid = "";
    /**
     * Day name of the picked date, for example "Monday".
     */
    private String dayname = "";
    /**
     * Set to today in onCreate and used only as the first date of the picker. onDateSet's
     * parameters shadow these fields, so they keep today's date.
     */
    private int year;
    private int month;
    private int day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_workout);
        // Finds.context is a static context that dialogs and network calls here use. Every screen
        // sets it to itself, so onResume sets it again when this screen comes back.
        Finds.context = this;
        SharedPref.init(Finds.context);
        CmdRequest.toolbarCommonFinshActivity(Finds.context, "Add Workout");
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        findIds();
    }

    private void findIds() {
        main_layout = (LinearLayout) findViewById(R.id.main_layout);
        Utilss.setupUI(main_layout, this);
        member_select = (TextView) findViewById(R.id.member_selection);
        workout_select = (TextView) findViewById(R.id.workout_selection);
        workout_layout = (LinearLayout) findViewById(R.id.workout_layout);
        workout_date = (EditText) findViewById(R.id.workout_date);
        save_workout = (Button) findViewById(R.id.save_workout);
        member_select.setOnClickListener(this);
        workout_select.setOnClickListener(this);
        workout_date.setOnClickListener(this);
        save_workout.setOnClickListener(this);

        // The workout list comes from WorkOutsView's reply when there is one, otherwise from
        // the same request WorkOutsView sends.
        String mydata = Utilss.getintentString(AppString.INT_MYDATA, getIntent());
        // A reply passed in is parsed at once with no request, so no progress dialog is opened for
        // the workouts in that case.
        if (!mydata.equals("")) {
            setWorkouts(JsonDeserializer.deserializeJson(mydata, GetWorkOutVendrorJson.class));
        } else {
            RequestParams params = new RequestParams();
            params.put("emp_id", SharedPref.getSP(AppString._ID));
            // Answered as which 3, where setWorkouts fills the list for the workout picker.
            requestApi(params, "https://gym-api.example/admin//Api/api.php?method=Get_Vendor_Workout", 3);
        }

        // The members to choose from: the owner's members, or a trainer's own members.
        RequestParams params = new RequestParams();
        // Both member requests answer as which 1, so onSuccess fills member_add the same way for
        // the owner and for a trainer.
        if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.VENDOR)) {
            params.put(AppString.FLD_VENDOR_ID, SharedPref.getSP(AppString._ID));
            params.put("type", "all");
            requestApi(params, "https://gym-api.example/admin//Api/api.php?method=Get_Members_List", 1);
        } else {
            params.put("emp_id", SharedPref.getSP(AppString._ID));
            params.put("type", "all");
            requestApi(params, "https://gym-api.example/admin//Api/get_member_by_employee.php?method=get_employee_members_list", 1);
        }
    }

    /**
     * Clears first, so a later reply replaces the list instead of adding to it. A null reply or
     * null data leaves it empty, and the picker then only shows "No workouts". For example, a
     * reply with three rows gives the ids "0", "1" and "2".
     */
    private void setWorkouts(GetWorkOutVendrorJson getWorkOutVendrorJson) {
        workout_add.clear();
        if (getWorkOutVendrorJson != null && getWorkOutVendrorJson.data != null) {
            for (int i = 0; i < getWorkOutVendrorJson.data.size(); i++) {
                workout_add.add(new MultiselectionModel("" + i, getWorkOutVendrorJson.data.get(i).workoutName));
            }
        }
    }

    /**
     * The progress dialog opened here is closed in onSuccess or onFailure. The which code comes
     * back to onSuccess to say which reply it is.
     */
    private void requestApi(RequestParams params, String url, int which) {
        Utilss.progressDialog(this, "Please wait...");
        NetworkManager networkManager = new NetworkManager();
        networkManager.callAPI(Finds.context, Constant.VAL_POST, url, params, "Title for Dilog", this, true, which);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.member_selection:
                DilogSimple dilogSimple = new DilogSimple();
                // The member dialog opens even while member_add is still empty. A choice comes
                // back to the four-argument onSelect with the row position.
                dilogSimple.callDilogefullscreen(Finds.context, "Select Member", "", this, 0, member_add);
                break;
            case R.id.workout_selection:
                if (workout_add.size() > 0) {
                    DilogSimple multiDilog = new DilogSimple();
                    // The dialog ticks items inside workout_add itself, so onSelect with ids only
                    // needs to read the ticks back.
                    multiDilog.callDilogefullscreenMultiselection(Finds.context, "Select Workouts", this, 1, workout_add);
                } else {
                    Utilss.showCenterToast(this, "No workouts");
                }
                break;
            case R.id.workout_date:
                // Id 999 maps to the DatePickerDialog in onCreateDialog.
                showDialog(999);
                break;
            case R.id.save_workout:
                validSetWorkout();
                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Any other id gets no dialog.
        if (id == 999) {
            return new DatePickerDialog(this, this, year, month, day);
        }
        return null;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The date goes as month/day/year, as the other forms send dates, e.g. "3/5/2024"; the
        // day name is taken from the same date.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth);
        // Locale.US keeps the day name in English whatever the device language. For example, 5
        // March 2024 gives "Tuesday".
        dayname = new SimpleDateFormat("EEEE", Locale.US).format(calendar.getTime());
        // DatePicker months count from 0, hence the +1: March is 2, so the text reads "3/5/2024".
        workout_date.setText(new StringBuilder().append(monthOfYear + 1).append("/").append(dayOfMonth).append("/").append(year));
    }

    /**
     * Member picker: the chosen row's id is sent as member_id.
     */
    @Override
    public void onSelect(boolean success, String responce, int pos, int which) {
        // The which guard keeps this overload to the member picker. pos indexes member_add.
        if (success && which == 0) {
            member_select.setText(member_add.get(pos).getName());
            memberid = "" + member_add.get(pos).getId();
        }
    }

    /**
     * Multi-select dialog: the ticks are kept in workout_add, so the rows are rebuilt from it, one
     * row for reps, sets, time and rest per ticked workout.
     */
    @Override
    public void onSelect(boolean status, String name, String ids, int which) {
        if (status && which == 1) {
            // The rows are rebuilt from scratch on every pick, so values typed into earlier rows
            // are lost when the selection changes.
            workout_layout.removeAllViews();
            workout_rows.clear();
            String names = "";
            LayoutInflater inflater = LayoutInflater.from(this);
            for (int i = 0; i < workout_add.size(); i++) {
                if (workout_add.get(i).isMyselection()) {
                    // Inflated against workout_layout without attaching, so the row takes that
                    // parent's layout params; it is added just below. For example, ticking "A" and
                    // "C" of "A", "B", "C" gives two rows and the label "A, C".
                    View row = inflater.inflate(R.layout.add_workout_row, workout_layout, false);
                    ((TextView) row.findViewById(R.id.workout_name)).setText(workout_add.get(i).get_name());
                    workout_layout.addView(row);
                    workout_rows.add(row);
                    names = names.equals("") ? workout_add.get(i).get_name() : names + ", " + workout_add.get(i).get_name();
                }
            }
            workout_select.setText(names);
        }
    }

    /**
     * The ticked workouts as JSON text, one object per row with the five keys Workouts and
     * WorkoutsFm read: [{"workout_name","reps","sets","time","rest"}].
     */
    private String workoutsJson() {
        // Reads each row's views in workout_rows order. If put throws, the rows already added are
        // still returned.
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < workout_rows.size(); i++) {
                View row = workout_rows.get(i);
                JSONObject obj = new JSONObject();
                obj.put("workout_name", ((TextView) row.findViewById(R.id.workout_name)).getText().toString());
                obj.put("reps", Utilss.getEditValue((EditText) row.findViewById(R.id.reps)));
                obj.put("sets", Utilss.getEditValue((EditText) row.findViewById(R.id.sets)));
                obj.put("time", Utilss.getEditValue((EditText) row.findViewById(R.id.time)));
                obj.put("rest", Utilss.getEditValue((EditText) row.findViewById(R.id.rest)));
                jsonArray.put(obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }

    /**
     * True only when all four fields of every row hold text. An empty row list gives true, which
     * is why validSetWorkout checks the row count before this.
     */
    private boolean rowsFilled() {
        for (int i = 0; i < workout_rows.size(); i++) {
            View row = workout_rows.get(i);
            if (Utilss.getEditValue((EditText) row.findViewById(R.id.reps)).length() == 0
                    || Utilss.getEditValue((EditText) row.findViewById(R.id.sets)).length() == 0
                    || Utilss.getEditValue((EditText) row.findViewById(R.id.time)).length() == 0
                    || Utilss.getEditValue((EditText) row.findViewById(R.id.rest)).length() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each test is reached only when the ones before it pass, so the request is sent only once all
     * four are satisfied.
     */
    private void validSetWorkout() {
        // One message for the first missing item: member, workouts, their values, then the date.
        if (memberid.equals("")) {
            Utilss.showCenterToast(this, "Select Member");
        } else if (workout_rows.size() == 0) {
            Utilss.showCenterToast(this, "Select workout");
        } else if (!rowsFilled()) {
            Utilss.showCenterToast(this, "Fill reps, sets, time and rest");
        } else if (Utilss.getTextValue(workout_date).equals("")) {
            Utilss.showCenterToast(this, "Select date");
        } else {
            RequestParams params = new RequestParams();
            params.put("member_id", memberid);
            params.put("emp_id", SharedPref.getSP(AppString._ID));
            // The whole JSON array built by workoutsJson goes as one text parameter.
            params.put("workout_name", workoutsJson());
            params.put("date", Utilss.getTextValue(workout_date));
            params.put("day", dayname);
            requestApi(params, "https://gym-api.example/admin//Api/api.php?method=Add_Member_Workout", 2);
        }
    }

    @Override
    public void onSuccess(boolean success, String response, int which) {
        // Closed for every reply, whatever the which code.
        Utilss.dismissProgressDialog();
        switch (which) {
            case 1:
                GetMemberJson get_Json = JsonDeserializer.deserializeJson(response, GetMemberJson.class);
                // Cleared before refilling, so a repeated reply does not duplicate members. Each
                // row becomes name, an empty second value, id and image.
                member_add.clear();
                if (get_Json.data != null && get_Json.data.size() > 0) {
                    for (int i = 0; i < get_Json.data.size(); i++) {
                        member_add.add(new DemoGetterSetter(get_Json.data.get(i).name, "", get_Json.data.get(i).id, get_Json.data.get(i).image));
                    }
                }
                break;
            case 2:
                CommonResponce commonResponce = JsonDeserializer.deserializeJson(response, CommonResponce.class);
                Utilss.showCenterToast(this, commonResponce.message);
                // Only status 1 closes the screen. On any other status the message is shown and
                // the form stays as filled.
                if (commonResponce.status == 1) {
                    finish();
                }
                break;
            case 3:
                setWorkouts(JsonDeserializer.deserializeJson(response, GetWorkOutVendrorJson.class));
                break;
        }
    }

    @Override
    public void onFailure(boolean success, String response, int which) {
        // A failed request only closes the progress dialog. Nothing is shown and the form is left
        // as it was.
        Utilss.dismissProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Finds.context = this;
        SharedPref.init(Finds.context);
    }
}
