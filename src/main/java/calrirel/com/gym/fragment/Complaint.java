/*
 * Lists complaints page by page for the member whose id comes from the host activity's intent.
 * onCreateView resets the page counter and row list, attaches a paging scroll listener and
 * requests page 0; each loaded page appends its rows to complaint_add. Page 0 builds a
 * DilogAdapter over that list and stores it in CmdAdapter.dilogAdapter, while later pages only
 * notify the adapter already set. currentPage and isLoading are shared between the scroll listener
 * and onSuccess, which clears isLoading. The request's type and emp_id depend on the role saved in
 * SharedPref.
 */
package calrirel.com.gym.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import calrirel.com.gym.Adapter.DilogAdapter;
import calrirel.com.gym.Cmd.CmdAdapter;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Cmd.JsonDeserializer;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.DemoGetterSetter;
import calrirel.com.gym.Models.ReportComplantJson;
import calrirel.com.gym.Others.RecycleScrollPageing;
import calrirel.com.gym.R;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class Complaint extends Fragment implements NetworkManager.onCallback {
    RecyclerView recyclerView;
    /**
     * Read from the host activity's intent and sent as member_id with every page request.
     */
    String idMember;

    ProgressBar progressBar;
    TextView progresstext;
    LinearLayout progresslayout;
    /**
     * Rows from every page are appended here, under the first page's adapter, so the list only
     * grows until the view is recreated.
     */
    final List<DemoGetterSetter> complaint_add = new ArrayList<>();

    /**
     * Pages are numbered from 0, and page 0 alone decides whether a new adapter is made or the
     * empty message is shown.
     */
    private static final int PAGE_START = 0;
    private int currentPage = PAGE_START;
    private boolean isLoading = false;

    /**
     * Reported to the scroll listener as the page count; nothing in this class changes it.
     */
    private int TOTAL_PAGES = 3;

    /**
     * Never changed in this class, so isLastPage always reports false.
     */
    private boolean isLastPage = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.report_member_diet, container, false);

        idMember = Utilss.getintentString(AppString._ID, getActivity().getIntent());
        recyclerView = view.findViewById(R.id.recycler);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new RecycleScrollPageing(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // The flag is set before the request and cleared when its page arrives.
                isLoading = true;
                // The page number is advanced before the request, so onSuccess sees the page that
                // was asked for; starting from 0, the third scroll load asks for page 3.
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
        // Resetting here means a recreated view starts again from page 0 with no rows kept from
        // the old one.
        currentPage = PAGE_START;
        complaint_add.clear();
        apicall(currentPage);

        // These views are used only by the response handlers.
        progresslayout = view.findViewById(R.id.progresslayout);
        progressBar = view.findViewById(R.id.progressBar);
        progresstext = view.findViewById(R.id.progresstext);
        return view;
    }

    private void requestApi(RequestParams requestParams, String url, int type) {
        NetworkManager networkManager = new NetworkManager();
        networkManager.callAPI(Finds.context, Constant.VAL_POST, url, requestParams, "Title for Dilog", this, true,type);
    }

    @Override
    public void onSuccess(boolean success, String result, int tag) {
        // Cleared first, for an empty page too, so the listener may ask for another page.
        isLoading = false;
        ReportComplantJson complaintJson = JsonDeserializer.deserializeJson(result, ReportComplantJson.class);
        if (complaintJson.complaint != null && complaintJson.complaint.size() > 0) {
            for (int i = 0; i < complaintJson.complaint.size(); i++) {
                // Each row takes the subject as title, the message with its creation time on a
                // second line, and the complaint id; the last field is always empty.
                complaint_add.add(new DemoGetterSetter(complaintJson.complaint.get(i).subject,complaintJson.complaint.get(i).message+"\n Created at: "+complaintJson.complaint.get(i).createdAt,complaintJson.complaint.get(i).id,""));
            }
            progresslayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Page 0 creates the adapter over complaint_add, stores it in CmdAdapter.dilogAdapter
            // and sets it on the list.
            if (currentPage == PAGE_START) {
                CmdAdapter.dilogAdapter = new DilogAdapter(getContext(), complaint_add);
                CmdAdapter.dilogAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(CmdAdapter.dilogAdapter);
            } else {
                // A further page joins the rows already shown, and the list stays where it was.
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }else{
            // An empty later page changes nothing, so rows already shown stay; only an empty page
            // 0 shows No Data.
            if (currentPage == PAGE_START) {
                recyclerView.setVisibility(View.GONE);
                progresslayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                progresstext.setText("No Data");
            }
        }
    }

    @Override
    public void onFailure(boolean success, String result, int tag) {
        // isLoading is not cleared here, so after a failed page load the listener's isLoading
        // keeps returning true.
        Utilss.apiTimeLayoutVisibleAndGone(2, progresslayout, progresstext, progressBar, "Failure");
    }


    private void apicall(int currentPage) {

        // The saved role picks the request: vendor and trainer send the saved user id as emp_id,
        // member sends the text null, and any other role sends no request.
        if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.VENDOR)) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("member_id", idMember);
            // This is the parameter passed in, which shadows the currentPage field of the same
            // name.
            requestParams.put("page", currentPage);
            requestParams.put("type", "vendor");
            requestParams.put("emp_id", SharedPref.getSP(AppString._ID));
            requestApi(requestParams, "https://gym-api.example/app/admin//Api/reporting_api.php?method=Complaint_Report", 1);
        } else if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.TRAINER)) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("member_id", idMember);
            requestParams.put("page", currentPage);
            requestParams.put("type", "trainer");
            requestParams.put("emp_id", SharedPref.getSP(AppString._ID));
            requestApi(requestParams, "https://gym-api.example/app/admin//Api/reporting_api.php?method=Complaint_Report", 1);
        } else if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.MEMBER)) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("member_id", idMember);
            requestParams.put("page", currentPage);
            requestParams.put("type", "member");
            requestParams.put("emp_id", "null");
            requestApi(requestParams, "https://gym-api.example/app/admin//Api/reporting_api.php?method=Complaint_Report", 1);
        }

    }
}
