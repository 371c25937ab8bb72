/*
 * Shows a member's attendance records in a three-column grid and, when launched without a nonzero
 * mode, lets the member mark attendance for themselves. On create it reads an integer mode from
 * the launch extras, hides the mark button for any nonzero mode, and posts the stored member id to
 * fetch the list. The button opens a yes/no confirmation; confirming posts the attendance, and a
 * returned status of 1 runs the same fetch again so the grid refreshes. The mode held in whitch
 * also decides how successString parses the fetched response.
 */
package calrirel.com.gym.Activitys;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import calrirel.com.gym.Adapter.GetAttendenceAdapter;
import calrirel.com.gym.Adapter.MemberWorkoutAdapter;
import calrirel.com.gym.Cmd.JsonDeserializer;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.GetMemberAttendanceJson;
import calrirel.com.gym.Models.MemberWorkoutJson;
import calrirel.com.gym.Models.VendorLoginJson;
import calrirel.com.gym.R;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class Attendence extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private GetAttendenceAdapter mAdapter;
    /**
     * Mode read from the launch extras. It stays 0 when the activity starts without extras, which
     * keeps the mark button visible and parses responses as attendance records.
     */
    private int whitch;
    private Button attendence;
    /**
     * Kept as a field so the button listeners built in AlertDilog can dismiss the dialog that the
     * builder creates after them.
     */
    private AlertDialog alertDialog;
    private MemberWorkoutAdapter mAdapter2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendence);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_attendence);
        // Three items per row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        attendence = (Button) findViewById(R.id.attendence);
        attendence.setOnClickListener(this);


        // With no extras whitch keeps its default of 0. A value of 1, for example, hides the
        // button and switches parsing to workout data.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            whitch = bundle.getInt(AppString.INT_WHITCH);
            if (whitch != 0) {
                attendence.setVisibility(View.GONE);
            }
        }
        // The list is fetched on every create, so each new instance of the screen reloads from the
        // server.
        getAttendence("https://gym-api.example/admin//Api/api.php?method=Get_Member_Attendance");
    }

    private void getAttendence(String url) {
        // Both callbacks dismiss this progress dialog, so it closes whether the request succeeds
        // or fails.
        Utilss.progressDialog(this, "Please wait...");
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The member id is read from shared preferences under AppString._ID.
        params.put("member_id", SharedPref.getSP(AppString._ID));
        client.post(NetworkManager.apiUrl(url), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                Utilss.dismissProgressDialog();
                // The body bytes are decoded with the platform default charset before parsing.
                String str = new String(response);


                successString(str);


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Utilss.dismissProgressDialog();
                // On failure the grid keeps whatever adapter it already had; only a short toast is
                // shown.
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Nothing is sent unless the positive button is pressed.
     */
    private void AlertDilog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Attendence.this);
        alertDialogBuilder.setMessage("Are you sure, You wanted to make decision");

        alertDialogBuilder.setPositiveButton("yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        alertDialog.dismiss();
                        member_attendance();
                    }
                });

        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });

        // create() runs before either button can be tapped, so alertDialog is already set when the
        // listeners use it.
        alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    private void member_attendance() {
        Utilss.progressDialog(Attendence.this, "Please wait...");
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put(AppString.FLD_MEMBER_ID, SharedPref.getSP(AppString._ID));
        // Sends the same stored id as the list request, but under the AppString.FLD_MEMBER_ID key.
        client.post(NetworkManager.apiUrl("https://gym-api.example/admin//Api/api.php?method=Add_Member_Attendance"), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                Utilss.dismissProgressDialog();
                String str = new String(response);
                VendorLoginJson deserilaize = JsonDeserializer.deserializeJson(str, VendorLoginJson.class);

                // Status 1 means the attendance was recorded. Any other status is reported as
                // already marked, and the list is refetched only after a success.
                if (deserilaize.status == 1) {
                    Utilss.showCenterToast(Attendence.this, "Success...");
                    getAttendence("https://gym-api.example/admin//Api/api.php?method=Get_Member_Attendance");
                } else {
                    Utilss.showCenterToast(Attendence.this, "Already...");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Utilss.dismissProgressDialog();
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Parses the fetched body according to whitch. A value of 0 builds an attendance adapter, 1
     * builds a workout adapter from the same response, and any other value leaves the grid
     * unchanged.
     */
    private void successString(String str) {
        if (whitch == 0) {
            GetMemberAttendanceJson deserilaize = JsonDeserializer.deserializeJson(str, GetMemberAttendanceJson.class);
            if (null != deserilaize.data) {
                // A missing or empty data list does not replace the adapter, so a list shown
                // earlier stays on screen.
                if (deserilaize.data.size() > 0) {

                    // Each successful fetch builds a new adapter and swaps it in with setAdapter.
                    mAdapter = new GetAttendenceAdapter(Attendence.this, deserilaize.data);
                    mAdapter.notifyDataSetChanged();
                    recyclerView.setAdapter(mAdapter);
                }
            }
        } else if (whitch == 1) {

            MemberWorkoutJson deserilaize = JsonDeserializer.deserializeJson(str, MemberWorkoutJson.class);
            if (null != deserilaize.data) {
                if (deserilaize.data.size() > 0) {

                    mAdapter2 = new MemberWorkoutAdapter(Attendence.this, deserilaize.data);
                    mAdapter2.notifyDataSetChanged();
                    recyclerView.setAdapter(mAdapter2);
                }
            }

        }

    }

    @Override
    public void onClick(View v) {
        // Only the mark button is registered with this listener.
        switch (v.getId()) {
            case R.id.attendence:
                AlertDilog();
                break;
            default:
                break;
        }
    }
}
