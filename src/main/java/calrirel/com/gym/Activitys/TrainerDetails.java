/*
 * Shows a vendor's trainers in a list fetched from the server and lets the user view, call or
 * delete one from a bottom sheet, or add a new one. onCreate wires the views and posts the vendor
 * id; onSuccess then branches on the request tag, with 0 filling the list and 1 removing a row
 * whose deletion the server confirmed. A row tap stores selectedPosition, and the sheet actions,
 * the delete request and the delete response all read that shared index. Coming back from the add
 * screen with RESULT_OK fetches the whole list again.
 */
package calrirel.com.gym.Activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cocosw.bottomsheet.BottomSheet;
import com.github.clans.fab.FloatingActionButton;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import calrirel.com.gym.Adapter.TrainerAdapter;
import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.CommonResponce;
import calrirel.com.gym.Models.Trainers_list_Json;
import calrirel.com.gym.Others.HideShowScrollListener;
import calrirel.com.gym.Others.RecyclerTouchListener;
import calrirel.com.gym.R;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.JsonDeserializer;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class TrainerDetails extends AppCompatActivity implements View.OnClickListener,NetworkManager.onCallback{
    /**
     * Built by onCreateDialog for dialog id 0 and dismissed from inside its own listener, so the
     * field must hold the sheet before any action fires.
     */
    private BottomSheet sheet;
     RecyclerView recyclerView;
    ProgressBar progressBar;
    TextView progresstext;
    LinearLayout progresslayout;
    TrainerAdapter trainerAdapter;
    /**
     * Index into datas of the last tapped row; it is only written on tap and read later at action,
     * confirm and response time.
     */
    int selectedPosition = 0;
    /**
     * Starts empty and is replaced by the server list. It is the same list object handed to the
     * adapter, so removing from it and then calling notifyDataSetChanged updates the rows shown.
     */
    List<Trainers_list_Json.Datum> datas = new ArrayList<>();
    String base_image_path = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainer_details);
        // Finds.context is a static shared context; each screen here sets it in onCreate before
        // SharedPref.init and the toolbar helper use it.
        Finds.context = this;
        SharedPref.init(Finds.context);
        CmdRequest.toolbarCommonFinshActivity(Finds.context, "Trainers");
        progresslayout = (LinearLayout) findViewById(R.id.progresslayout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progresstext = (TextView) findViewById(R.id.progresstext);
        Finds.ADD_TRAINEE_FAB = (FloatingActionButton) findViewById(R.id.addtrainee_fab);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_trainer);
        Finds.ADD_TRAINEE_FAB.setOnClickListener(this);
        // The add button's icon is tinted white before it is shown.
        Finds.ADD_TRAINEE_FAB.setImageDrawable(Utilss.setTintTextDrawableIcon(this, R.drawable.ic_add_24dp, "#FFFFFF"));
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                selectedPosition = position;
                // The activity's managed dialogs are cached by id, so after the first tap the
                // sheet built for id 0 is reused and onCreateDialog is not run again for later
                // rows. The listener still reads selectedPosition at click time, so view, call and delete act
                // on the current row.
                showDialog(0);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Scaling the button to 0 hides it while the list scrolls one way; scaling back to 1
        // restores its full size.
        recyclerView.addOnScrollListener(new HideShowScrollListener() {
            @Override
            public void onHide() {
                Finds.ADD_TRAINEE_FAB.animate().setInterpolator(new AccelerateDecelerateInterpolator()).scaleX(0.0F).scaleY(0.0F);
            }

            @Override
            public void onShow() {
                Finds.ADD_TRAINEE_FAB.animate().setInterpolator(new AccelerateDecelerateInterpolator()).scaleX(1.0F).scaleY(1.0F);
            }
        });

        // The vendor id saved in shared preferences selects whose trainers come back; tag 0 marks
        // this as the list request.
        RequestParams params = new RequestParams();
        params.put("vendor_id", SharedPref.getSP(AppString._ID));
        requestApi(params, "https://gym-api.example/app/admin//Api/api.php?method=get_trainers_list", 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addtrainee_fab:
                Intent intent = new Intent(getApplicationContext(), AddMember.class);
                // Request code 1 is what onActivityResult checks before reloading the list.
                intent.putExtra(AppString.ADD_MEMBER_AND_TRAINEE, 1);
                startActivityForResult(intent, 1);
                break;
        }
    }

    private void requestApi(RequestParams params, String url, int which) {
        NetworkManager networkManager = new NetworkManager();
        // This activity is passed as the callback, and the which tag travels with the request so
        // onSuccess and onFailure can tell the list and delete calls apart.
        networkManager.callAPI(Finds.context, Constant.VAL_POST, url, params, "Title for Dilog", this, true, which);
    }

    @Override
    public void onSuccess(boolean success, String response, int which) {
        if (which == 0) {
            Trainers_list_Json get_Json = JsonDeserializer.deserializeJson(response, Trainers_list_Json.class);
            // A null or empty data list hides the spinner and shows "No Data"; the progress layout
            // stays visible and the list keeps whatever it held before.
            if (get_Json.data != null && get_Json.data.size() > 0) {
                progresslayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The image base path is kept with the list so the adapter can build each
                // trainer's picture address.
                datas = get_Json.data;
                base_image_path = get_Json.base_image_path;
                trainerAdapter = new TrainerAdapter(this, get_Json.data, base_image_path);
                recyclerView.setAdapter(trainerAdapter);
            } else {
                progressBar.setVisibility(View.GONE);
                progresstext.setText("No Data");
            }

        } else if (which == 1) {
            CommonResponce commonResponce = JsonDeserializer.deserializeJson(response, CommonResponce.class);
            // The row is removed locally only after the server reports status 1, so the list and
            // server stay in step. The removal uses selectedPosition, so it must still hold the position that
            // was confirmed.
            if (commonResponce.status == 1) {
                // Removing by index shifts later rows up by one, e.g. deleting index 2 of 5 leaves
                // 4 rows with the old index 3 now at 2.
                datas.remove(selectedPosition);
                trainerAdapter.notifyDataSetChanged();
                // When the last row goes, the list is swapped back for the progress layout showing
                // "No Data" with no spinner.
                if (datas.size() <= 0) {
                    recyclerView.setVisibility(View.GONE);
                    progresslayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    progresstext.setText("No Data");
                }
            }
        }
    }

    @Override
    public void onFailure(boolean success, String response, int which) {
        // Both the list and delete requests end up here, and each one shows the same "Failure"
        // message through the shared layout helper with mode 2.
        Utilss.apiTimeLayoutVisibleAndGone(2, progresslayout, progresstext, progressBar, "Failure");
    }

    /**
     * Creates the managed dialog for id 0; the selected trainer's name is read only for the log.
     * Any other id skips the switch and returns whatever sheet already holds, which is null before
     * the first build.
     */
    @Nullable
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        switch (id) {
            case 0:
                String name = datas.get(selectedPosition).name;
                Log.d("Name", name);
                sheet = new BottomSheet.Builder(this).sheet(R.menu.list).listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // Every action dismisses the sheet first, so the next screen or dialog
                            // opens without the sheet still on top.
                            case R.id.view:
                                sheet.dismiss();
                                Intent intent = new Intent(getApplicationContext(), TrainerFullDetails.class);
                                // The trainer id goes under INT_MYDATA, which TrainerFullDetails
                                // reads back as the employee id to fetch.
                                intent.putExtra(AppString.INT_MYDATA, datas.get(selectedPosition).id);
                                startActivity(intent);
                                break;
                            case R.id.call:
                                sheet.dismiss();
                                // Dials the selected row's mobile number directly through the
                                // shared helper.
                                Utilss.callMethod(Finds.context, datas.get(selectedPosition).mobileNo);
                                break;
                            case R.id.delete:
                                sheet.dismiss();
                                deleteConfirmation();
                                break;
                        }
                    }
                }).build();
        }
        return sheet;
    }

    /**
     * Asks before deleting. setCancelable(false) means only Yes or No can close the dialog. Yes
     * posts the selected trainer's id with tag 1, so onSuccess removes that same index once the
     * server agrees.
     */
    public void deleteConfirmation() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        alert.setTitle("Delete");
        alert.setMessage("Are you sure you want to delete?");
        alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                RequestParams params = new RequestParams();
                params.put("id", datas.get(selectedPosition).id);
                requestApi(params, "https://gym-api.example/app/admin//Api/api.php?method=delete_trainer", 1);
            }
        });
        alert.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alert.show();
    }


    /**
     * Crops the centred square out of a drawable resource and rounds it into a circle. For a 400
     * by 300 image the crop starts at x = 200 - 150 = 50, is 300 by 300, and gets a corner radius
     * of 150, which is half the width.
     */
    private Drawable getRoundedBitmap(int image, String imageurl) {
        Bitmap src = BitmapFactory.decodeResource(getResources(), image);
        Bitmap dst;
        if (src.getWidth() >= src.getHeight()) {
            dst = Bitmap.createBitmap(src, src.getWidth() / 2 - src.getHeight() / 2, 0, src.getHeight(), src.getHeight());
        } else {
            dst = Bitmap.createBitmap(src, 0, src.getHeight() / 2 - src.getWidth() / 2, src.getWidth(), src.getWidth());
        }
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), dst);
        roundedBitmapDrawable.setCornerRadius(dst.getWidth() / 2);
        roundedBitmapDrawable.setAntiAlias(true);
        return roundedBitmapDrawable;
    }


    /**
     * Only a result for request code 1 that came back RESULT_OK triggers a reload, so cancelling
     * the add screen leaves the list as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            RequestParams params = new RequestParams();
            params.put("vendor_id", SharedPref.getSP(AppString._ID));
            requestApi(params, "https://gym-api.example/app/admin//Api/api.php?method=get_trainers_list", 0);
        }
    }
}
