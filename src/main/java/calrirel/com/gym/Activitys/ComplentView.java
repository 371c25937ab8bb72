/*
 * Shows the signed-in user's complaints in a paged list, lets a member file a new one, and deletes
 * a complaint after the user confirms. The role stored in SharedPref picks which report endpoint
 * the request goes to and which status field filters the rows. Each page request goes through
 * requestApi with tag 1, and its rows are added to complaint_add, the list the adapter shows.
 * Tapping a row opens a detail dialog whose callback asks for confirmation and sends a delete with
 * tag 2. A successful result from the add-complaint screen clears the list and reloads from page
 * 0.
 */
package calrirel.com.gym.Activitys;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import calrirel.com.gym.Adapter.GetVendorsFeedbackAdapter;
import calrirel.com.gym.Adapter.new_adapter.ComplentViewAdapter;
import calrirel.com.gym.Cmd.CmdAdapter;
import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Cmd.JsonDeserializer;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.CommonResponce;
import calrirel.com.gym.Models.ReportComplantJson;
import calrirel.com.gym.Models.getters_setters.ComplantGettersSetters;
import calrirel.com.gym.Others.RecycleScrollPageing;
import calrirel.com.gym.Others.RecyclerTouchListener;
import calrirel.com.gym.R;
import calrirel.com.gym.fm.DilogSimple;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class ComplentView extends AppCompatActivity implements View.OnClickListener,NetworkManager.onCallback
         ,DilogSimple.onSimpleDilog {
    private NetworkManager networkManager;
    private RecyclerView recyclerView;
    private GetVendorsFeedbackAdapter mAdapter;
    private FloatingActionButton feedback;
    /**
     * Holds the rows of every page loaded so far; each new adapter wraps this same list, and
     * deletes remove from it by position.
     */
    final List<ComplantGettersSetters> complaint_add = new ArrayList<ComplantGettersSetters>();
    ProgressBar progressBar;
    TextView progresstext;
    LinearLayout progresslayout;

    private static final int PAGE_START = 0;
    /**
     * Page number sent with the next list request; it starts at PAGE_START and goes up by one each
     * time the scroll listener asks for more.
     */
    private int currentPage = PAGE_START;

    /**
     * Set to true when a next-page request starts and back to false when its tag-1 response
     * arrives, so the scroll listener does not fire a second request meanwhile.
     */
    private boolean isLoading = false;
    /**
     * Reported to the scroll listener as the total page count.
     */
    private int TOTAL_PAGES = 3;
    private boolean isLastPage = false;
    AlertDialog alertDialog;

     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        Finds.context = this;
        SharedPref.init(Finds.context);
         CmdRequest.toolbarCommonFinshActivity(Finds.context, "Complaint");
         progresslayout = (LinearLayout) findViewById(R.id.progresslayout);
         progressBar = (ProgressBar) findViewById(R.id.progressBar);
         progresstext = (TextView) findViewById(R.id.progresstext);
         recyclerView = (RecyclerView) findViewById(R.id.recycler_shop);
         GridLayoutManager mLayoutManager = new GridLayoutManager(this,1);
         recyclerView.setLayoutManager(mLayoutManager);
         recyclerView.setItemAnimator(new DefaultItemAnimator());
         // Calls loadMoreItems when the list is scrolled toward its end, provided isLoading() and
         // isLastPage() allow it; the request then uses the incremented currentPage.
         recyclerView.addOnScrollListener(new RecycleScrollPageing(mLayoutManager) {
             @Override
             protected void loadMoreItems() {
                 isLoading = true;
                 currentPage += 1;
                 apicall(currentPage);
             }
             @Override
             public int getTotalPageCount() {
                 return TOTAL_PAGES;
             }
             @Override
             public boolean isLastPage() {
                 return isLastPage;
             }
             @Override
             public boolean isLoading() {
                 return isLoading;
             }
         });
         // A tap on a row opens the detail dialog for that position.
         recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this,
                 recyclerView, new RecyclerTouchListener.ClickListener() {
             @Override
             public void onClick(View view, final int position) {
                 DilogClick(position);
             }
             @Override
             public void onLongClick(View view, int position) {

             }
         }));
         currentPage = PAGE_START;
        feedback = (FloatingActionButton)findViewById(R.id.feedback);
         feedback.setImageDrawable(Utilss.setTintTextDrawableIcon(this, R.drawable.ic_add_24dp, "#FFFFFF"));
         // Hidden at first; apicall shows it only when the role is member.
         feedback.setVisibility(View.GONE);
         feedback.setOnClickListener(this);
         recyclerView.setVisibility(View.GONE);
         // State 0 shows the "Please wait..." layout while the list stays hidden; onSuccess and
         // onFailure switch it to state 1 or 2.
         Utilss.apiTimeLayoutVisibleAndGone(0,progresslayout,progresstext,progressBar,"Please wait...");
         apicall(currentPage);
    }

    /**
     * Builds the dialog text as message, two spaces and date, then a blank line and the
     * description, and hands the complaint id and row position to DilogSimple with this activity
     * as the callback.
     */
    private void DilogClick(int position) {
        String message= complaint_add.get(position).getMsg()+"  "+complaint_add.get(position).getDate()+"\n\n"+complaint_add.get(position).getDis();
        DilogSimple.showalertDelete(ComplentView.this,complaint_add.get(position).getTitle(),message,complaint_add.get(position).getId(),
                ComplentView.this,position);
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        switch(id){

            case R.id.feedback:
                // Request code 1 is the value onActivityResult checks before reloading.
                Intent intent = new Intent(getApplicationContext(), Complent.class);
                 startActivityForResult(intent, 1);
                break;
        }
    }
    /**
     * Creates a new NetworkManager for each request; the which tag is handed back to onSuccess and
     * onFailure so they can tell list responses (1) from delete responses (2).
     */
    private void requestApi(RequestParams params, String url, int which){
        networkManager = new NetworkManager();
        networkManager.callAPI(this, Constant.VAL_POST, url, params, "Title for Dilog", this, true,which);
    }

     @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         super.onActivityResult(requestCode, resultCode, data);
         // check that it is the Complent screen with an OK result
         if(requestCode == 1) {
             if(resultCode == Activity.RESULT_OK) {
                 // A new complaint changes page 0, so paging starts over, and the list is emptied
                 // first so rows already loaded are not added twice.
                 currentPage = 0;
                 complaint_add.clear();
                 apicall(currentPage);
             }
         }
     }

    @Override
    public void onSuccess(boolean success, String response, int which) {
        switch(which){
            case 1:
                isLoading = false;
                ReportComplantJson complaintJson = JsonDeserializer.deserializeJson(response, ReportComplantJson.class);
                // If the page has rows, the list is shown and the filtered rows are added to
                // complaint_add before a new adapter is set; an empty page leaves the list as it
                // is.
                if (complaintJson.complaint!= null && complaintJson.complaint.size()>0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    Utilss.apiTimeLayoutVisibleAndGone(1,progresslayout,progresstext,progressBar,"Please wait...");
                    statusCheck(complaintJson);
                    CmdAdapter.complentViewAdapter=new ComplentViewAdapter(this, complaint_add);
                    CmdAdapter.complentViewAdapter.notifyDataSetChanged();
                    recyclerView.setAdapter(CmdAdapter.complentViewAdapter);
                } else {
                    // An empty result shows "No data" only for page 0; an empty later page keeps
                    // the rows already shown.
                    if(currentPage==0) {
                        Utilss.apiTimeLayoutVisibleAndGone(2, progresslayout, progresstext, progressBar, "No data");
                    }
                }
                break;
            case 2:
                CommonResponce commonResponce = JsonDeserializer.deserializeJson(response, CommonResponce.class);
                if (commonResponce.status == 1) {
                    // Runs only when the server returns status 1; removepoo is an int, so this
                    // removes the row at that position rather than a matching object.
                    complaint_add.remove(removepoo);
                    CmdAdapter.complentViewAdapter.notifyDataSetChanged();
                    recyclerView.setAdapter(CmdAdapter.complentViewAdapter);
                }
                break;
        }
    }
     @Override
     public void onFailure(boolean success, String response, int which) {
         // Shows "Failure" for either tag, so a failed delete also reaches this layout.
         Utilss.apiTimeLayoutVisibleAndGone(2,progresslayout,progresstext,progressBar,"Failure");
     }
    /**
     * The parameter shadows the currentPage field. If the stored role matches none of the three
     * branches, no request is sent.
     */
    private void apicall(int currentPage ) {
        RequestParams params = new RequestParams();
        if(SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.MEMBER)) {
            feedback.setVisibility(View.VISIBLE);
            params.put("member_id", SharedPref.getSP(AppString._ID));
            params.put("page",currentPage);
            params.put("type","member");
            // The member request sends the text "null" as emp_id along with type "member".
            params.put("emp_id","null");
            requestApi(params, "https://gymapp.example/gym/admin//Api/reporting_api.php?method=Complaint_Report",1);
        }
       else if(SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.VENDOR)) {
            params.put("vendor_id", SharedPref.getSP(AppString._ID));
            params.put("page",currentPage);
            requestApi(params, "https://gymapp.example/gym/admin//Api/reporting_api.php?method=Vendor_Complaint_Report",1);
        }
       else  if(SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.TRAINER)) {
            params.put("emp_id", SharedPref.getSP(AppString._ID));
            params.put("page",currentPage);
            requestApi(params, "https://gymapp.example/gym/admin//Api/reporting_api.php?method=Trainer_Complaint_Report",1);
        }
    }
    /**
     * All three roles post to the same delete endpoint with the user's id as emp_id; only the type
     * value differs.
     */
    private void apiComplentDelete(String id) {
        RequestParams params = new RequestParams();
        if(SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.MEMBER)) {
            params.put("emp_id", SharedPref.getSP(AppString._ID));
            params.put("id",id);
            params.put("type","member");
            requestApi(params, "https://gymapp.example/gym/admin//Api/delete_complaint.php?method=delete_complaint",2);
        }
        else if(SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.VENDOR)) {
            params.put("emp_id", SharedPref.getSP(AppString._ID));
            params.put("id",id);
            params.put("type","vendor");
            requestApi(params, "https://gymapp.example/gym/admin//Api/delete_complaint.php?method=delete_complaint",2);
        }
        else if(SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.TRAINER)) {
            params.put("emp_id", SharedPref.getSP(AppString._ID));
            params.put("id",id);
            params.put("type","trainer");
            requestApi(params, "https://gymapp.example/gym/admin//Api/delete_complaint.php?method=delete_complaint",2);
        }
    }
    /**
     * Keeps a row only when the status field for the current role is present and not 1. For a
     * member, status 0 adds the row, while 1 or null skips it. Member rows show the name stored in
     * SharedPref, and vendor and trainer rows show member_name.
     */
    private void statusCheck(ReportComplantJson complaintJson) {
        for (int g = 0; g < complaintJson.complaint.size(); g++) {
            if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.MEMBER)) {
                if (complaintJson.complaint.get(g).member_status != null && complaintJson.complaint.get(g).member_status != 1)
                    complaint_add.add(new ComplantGettersSetters(complaintJson.complaint.get(g).id, complaintJson.complaint.get(g).subject, SharedPref.getSP(AppString._NAME), complaintJson.complaint.get(g).message, complaintJson.complaint.get(g).image, complaintJson.complaint.get(g).createdAt));
            } else if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.VENDOR)) {
                if (complaintJson.complaint.get(g).vendor_status != null && complaintJson.complaint.get(g).vendor_status != 1)
                    complaint_add.add(new ComplantGettersSetters(complaintJson.complaint.get(g).id, complaintJson.complaint.get(g).subject, complaintJson.complaint.get(g).member_name, complaintJson.complaint.get(g).message, complaintJson.complaint.get(g).image, complaintJson.complaint.get(g).createdAt));
            } else if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.TRAINER)) {
                if (complaintJson.complaint.get(g).trainer_status != null && complaintJson.complaint.get(g).trainer_status != 1)
                    complaint_add.add(new ComplantGettersSetters(complaintJson.complaint.get(g).id, complaintJson.complaint.get(g).subject, complaintJson.complaint.get(g).member_name, complaintJson.complaint.get(g).message, complaintJson.complaint.get(g).image, complaintJson.complaint.get(g).createdAt));
            }
        }
    }
    /**
     * Position of the row picked for deletion, removed from complaint_add once the delete
     * succeeds.
     */
    int removepoo=0;
    @Override
    public void returnSimpledata(boolean success, final String responce, int which) {
        removepoo=which;
        deleteConfirmation(responce);
    }
    /**
     * The dialog cannot be dismissed by tapping outside it; "yes" sends the delete request, and
     * the list changes only when that request reports success.
     */
    public void deleteConfirmation(final String id) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        alert.setTitle("Delete");
        alert.setMessage("Are you sure you want to delete?");
        alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                apiComplentDelete(id);
            }
        });
        alert.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
          alert.show();
    }
}
