/*
 * A list picker that returns one state or one city to the activity that started it. The INT_MYDATA
 * extra says "state" or "city". For cities, INT_WHITCH carries the state id, which is sent as
 * state_id. onSuccess parses the reply, fills setterses and shows it through State_CityAdapter. A
 * tap returns that row's id and name as result_id and result_name with RESULT_OK and finishes. The
 * progress layout uses mode 0 for loading, 1 once data is shown, and 2 for a message such as "No
 * data" or "Failure".
 */
package calrirel.com.gym.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import calrirel.com.gym.Adapter.new_adapter.State_CityAdapter;
import calrirel.com.gym.Cmd.CmdAdapter;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.getters_setters.CitylistJson;
import calrirel.com.gym.Models.getters_setters.GettersSettersNew;
import calrirel.com.gym.Models.getters_setters.StateJson;
import calrirel.com.gym.Others.RecyclerTouchListener;
import calrirel.com.gym.R;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.JsonDeserializer;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class StateAndCity extends AppCompatActivity implements NetworkManager.onCallback {
    /**
     * Rows in display order. The tap handler uses the tapped position to index into this list.
     */
    List<GettersSettersNew> setterses = new ArrayList<>();

    LinearLayout progresslayout;
    ProgressBar progressBar;
    TextView progresstext;
    String intentState_city = "";
    String intentState_city_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_state_and_city);

        // Decides which list to load; it is compared lowercased, so "State" also works.
        this.intentState_city = Utilss.getintentString(AppString.INT_MYDATA, getIntent());
        // Used only when loading cities, as the state_id request value.
        this.intentState_city_id = Utilss.getintentString(AppString.INT_WHITCH, getIntent());


        progresslayout = (LinearLayout) findViewById(R.id.progresslayout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progresstext = (TextView) findViewById(R.id.progresstext);


        // The list view is kept in the static Finds.RECYCLERVIEW field, which holds whichever view
        // was assigned to it last.
        Finds.RECYCLERVIEW = (RecyclerView) findViewById(R.id.recycler_member);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        Finds.RECYCLERVIEW.setLayoutManager(mLayoutManager);

        Finds.RECYCLERVIEW.setItemAnimator(new DefaultItemAnimator());

        Finds.RECYCLERVIEW.addOnItemTouchListener(new RecyclerTouchListener(this, Finds.RECYCLERVIEW, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                returnData(setterses.get(position).getId(), setterses.get(position).getName());
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // The list stays hidden and a loading message shows until a reply arrives.
        Finds.RECYCLERVIEW.setVisibility(View.GONE);
        Utilss.apiTimeLayoutVisibleAndGone(0, progresslayout, progresstext, progressBar, "Please wait...");

        // If the mode is neither state nor city, no request is sent and the loading message stays.
        if (intentState_city.toLowerCase().equals("state")) {
            requestApi(null, "https://gym-portal.example/admin//Api/state_city.php?method=get_city_state_list", 1);
        } else if (intentState_city.toLowerCase().equals("city")) {
            RequestParams params = new RequestParams();
            params.put("state_id", intentState_city_id);
            requestApi(params, "https://gym-portal.example/admin//Api/state_city.php?method=get_city_by_state", 2);

        }


    }

    private void requestApi(RequestParams params, String api_name, int method) {

        NetworkManager networkManager = new NetworkManager();
        networkManager.callAPI(this, Constant.VAL_POST, api_name, params, "Title for Dilog", this, true, method);

    }

    @Override
    public void onSuccess(boolean staus, String responce, int which) {
        if (which == 1) {
            StateJson stateJson = JsonDeserializer.deserializeJson(responce, StateJson.class);

            // Rows are added only when status is 1; any other status shows "No data" and the list
            // stays hidden.
            if (stateJson.status == 1) {
                for (int i = 0; i < stateJson.stateList.size(); i++) {
                    setterses.add(new GettersSettersNew(stateJson.stateList.get(i).id, stateJson.stateList.get(i).name));
                }
                Finds.RECYCLERVIEW.setVisibility(View.VISIBLE);
                // Mode 1 switches the progress layout off now that the list is visible.
                Utilss.apiTimeLayoutVisibleAndGone(1, progresslayout, progresstext, progressBar, "Please wait...");

                // The adapter is also stored in the static CmdAdapter.state_cityAdapter field
                // before it is set on the list.
                CmdAdapter.state_cityAdapter = new State_CityAdapter(this, setterses);
                CmdAdapter.state_cityAdapter.notifyDataSetChanged();
                Finds.RECYCLERVIEW.setAdapter(CmdAdapter.state_cityAdapter);
            } else {
                Utilss.apiTimeLayoutVisibleAndGone(2, progresslayout, progresstext, progressBar, "No data");
            }
        } else if (which == 2) {

            // Handled the same way as states, but the rows come from cityList.
            CitylistJson citylistJson = JsonDeserializer.deserializeJson(responce, CitylistJson.class);

            if (citylistJson.status == 1) {
                for (int i = 0; i < citylistJson.cityList.size(); i++) {
                    setterses.add(new GettersSettersNew(citylistJson.cityList.get(i).id, citylistJson.cityList.get(i).name));
                }
                Finds.RECYCLERVIEW.setVisibility(View.VISIBLE);
                Utilss.apiTimeLayoutVisibleAndGone(1, progresslayout, progresstext, progressBar, "Please wait...");

                CmdAdapter.state_cityAdapter = new State_CityAdapter(this, setterses);
                CmdAdapter.state_cityAdapter.notifyDataSetChanged();
                Finds.RECYCLERVIEW.setAdapter(CmdAdapter.state_cityAdapter);
            } else {
                Utilss.apiTimeLayoutVisibleAndGone(2, progresslayout, progresstext, progressBar, "No data");
            }
        }

    }

    @Override
    public void onFailure(boolean staus, String responce, int which) {
        // Any failure replaces the loading message with "Failure" and leaves the list hidden.
        Utilss.apiTimeLayoutVisibleAndGone(2, progresslayout, progresstext, progressBar, "Failure");
    }


    /**
     * The caller reads the picked row from the result_id and result_name extras; this screen
     * closes right after setting the result.
     */
    public void returnData(String id, String name) {

        Intent returnIntent = new Intent();
        returnIntent.putExtra("result_id", id);
        returnIntent.putExtra("result_name", name);
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}
