/*
 * Lists one member's complaints page by page, asking for further pages as the user scrolls. The
 * member id is read from the host activity's intent extra under AppString._ID. onCreateView resets
 * the page counter and the row list, then asks for page 0. The scroll listener reads isLoading,
 * isLastPage and the page count through its overrides and calls loadMoreItems, which raises
 * currentPage and requests that page. onSuccess appends each page's complaints to complaint_add,
 * creating the adapter for page 0 and refreshing the existing one for later pages.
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
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.DemoGetterSetter;
import calrirel.com.gym.Models.ReportComplantJson;
import calrirel.com.gym.Others.RecycleScrollPageing;
import calrirel.com.gym.R;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class TrainerComplante extends Fragment implements NetworkManager.onCallback {
    RecyclerView recyclerView;
    ProgressBar progressBar;
    TextView progresstext;
    LinearLayout progresslayout;

    /**
     * Rows from every loaded page gather here; it is cleared only in onCreateView, so each page
     * adds to those before it.
     */
    final List<DemoGetterSetter> complaint_add = new ArrayList<>();
    String idMember;

    /**
     * Pages are numbered from 0; onSuccess compares currentPage with this value to choose between
     * building the adapter and refreshing it.
     */
    private static final int PAGE_START = 0;
    private int currentPage = PAGE_START;
    private boolean isLoading = false;
    /**
     * Reported to the scroll listener through getTotalPageCount.
     */
    private int TOTAL_PAGES = 3;
    private boolean isLastPage = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.report_member_diet, container, false);
        idMember = Utilss.getintentString(AppString._ID, getActivity().getIntent());
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        progresslayout = (LinearLayout) view.findViewById(R.id.progresslayout);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        progresstext = (TextView) view.findViewById(R.id.progresstext);
        recyclerView.addOnScrollListener(new RecycleScrollPageing(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Marks a load in progress before the request goes out; onSuccess clears the flag.
                isLoading = true;

                // Raised before the request, so after page 0 the first scroll load asks for page
                // 1.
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
        // The fragment object can outlive its view, so the counter and rows are reset here to
        // start again from page 0 with an empty list.
        currentPage = PAGE_START;
        complaint_add.clear();

        apicall(currentPage);
        return view;
    }

    private void requestApi(RequestParams params, String url, int which) {
        NetworkManager networkManager = new NetworkManager();
        networkManager.callAPI(Finds.context, Constant.VAL_POST, url, params, "Title for Dilog", this, true, which);
    }


    @Override
    public void onSuccess(boolean success, String response, int which) {
        // Cleared first so the next scroll can load even when this page turns out empty.
        isLoading = false;
        ReportComplantJson complaintJson = JsonDeserializer.deserializeJson(response, ReportComplantJson.class);
        if (complaintJson.complaint != null && complaintJson.complaint.size() > 0) {
            for (int i = 0; i < complaintJson.complaint.size(); i++) {

                // Each complaint becomes one row: subject first, then the message with "\n Created
                // at: " and its timestamp appended, then its id and an empty last value.
                complaint_add.add(new DemoGetterSetter(complaintJson.complaint.get(i).subject, complaintJson.complaint.get(i).message + "\n Created at: " + complaintJson.complaint.get(i).createdAt, complaintJson.complaint.get(i).id, ""));
            }
            progresslayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (currentPage == PAGE_START) {
                // Page 0 builds a new adapter over complaint_add and stores it in the static
                // CmdAdapter.dilogAdapter.
                CmdAdapter.dilogAdapter = new DilogAdapter(getContext(), complaint_add);
                CmdAdapter.dilogAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(CmdAdapter.dilogAdapter);
            } else {
                // a further page joins the rows already shown, and the list stays where it was
                recyclerView.getAdapter().notifyDataSetChanged();
            }

        } else {
            // only show the empty state when the first page has nothing
            if (currentPage == PAGE_START) {
                // Reached only for an empty page 0; an empty later page changes nothing, leaving
                // the rows already shown.
                recyclerView.setVisibility(View.GONE);
                progresslayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                progresstext.setText("No Data");
            }
        }
    }


    @Override
    public void onFailure(boolean success, String response, int which) {
        // Mode 2 shows the panel with "Failure"; the recycler's visibility is not touched.
        Utilss.apiTimeLayoutVisibleAndGone(2, progresslayout, progresstext, progressBar, "Failure");
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Posts the member id and page number with which code 1 for the given page.
     */
    private void apicall(int page) {
        RequestParams params = new RequestParams();
        params.put("emp_id", idMember);
        params.put("page", page);
        requestApi(params, "https://gym-api.example/app/admin//Api/reporting_api.php?method=Trainer_Complaint_Report", 1);
    }
}
