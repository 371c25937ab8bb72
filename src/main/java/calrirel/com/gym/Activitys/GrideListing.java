/*
 * Shows server-fetched categories as a two-column grid and opens ListingView for the tapped
 * category. onCreate reads the listing name from the launching intent, uses it as the toolbar
 * title and builds the grid. It then picks one of two category endpoints by that name and keeps
 * the matching list endpoint in listingurl. onSuccess turns the JSON reply into DemoGetterSetter
 * items appended to add, which the adapter shows. A tap sends the item's name, id and listingurl
 * on to ListingView.
 */
package calrirel.com.gym.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import calrirel.com.gym.Adapter.GrideAdapter;
import calrirel.com.gym.Cmd.CmdAdapter;
import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Cmd.JsonDeserializer;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.DemoGetterSetter;
import calrirel.com.gym.Models.MaintenanceJson;
import calrirel.com.gym.Others.RecyclerTouchListener;
import calrirel.com.gym.R;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class GrideListing extends AppCompatActivity implements NetworkManager.onCallback {

    /**
     * listingurl is assigned in onCreate right after the request starts and is read only when a
     * tile is tapped.
     */
    String  listingName,listingurl;
    /**
     * The adapter is built on this same list, so items appended here appear once
     * notifyDataSetChanged runs.
     */
    List<DemoGetterSetter> add=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gride_listing);
        // Finds.context is static, so it points at whichever activity ran onCreate last.
        Finds.context = this;
        SharedPref.init(Finds.context);
        listingName = Utilss.getintentString(AppString.GRIDELISTING,getIntent());
        CmdRequest.toolbarCommonFinshActivity(Finds.context,listingName);


        Finds.RECYCLERVIEW = (RecyclerView) findViewById(R.id.recycler);
        // A span count of 2 lays the items out in two columns.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        Finds.RECYCLERVIEW.setLayoutManager(mLayoutManager);
        Finds.RECYCLERVIEW.setItemAnimator(new DefaultItemAnimator());
        // The adapter is kept in a static field so onSuccess can notify it after the network
        // reply.
        CmdAdapter.grideAdapter= new GrideAdapter(this, add);
        CmdAdapter.grideAdapter.notifyDataSetChanged();

        Finds.RECYCLERVIEW.setAdapter(CmdAdapter.grideAdapter);
        Finds.RECYCLERVIEW.addOnItemTouchListener(new RecyclerTouchListener(this, Finds.RECYCLERVIEW, new RecyclerTouchListener.ClickListener() {

            @Override
            public void onClick(View view, final int position) {
                Intent intent=new Intent(getApplicationContext(), ListingView.class);
                // Concatenating with "" turns name and id into strings, so a null value arrives as
                // the text "null".
                intent.putExtra(AppString.NAME_INTENT,""+add.get(position).getName());
                intent.putExtra(AppString.ID_INTENT,""+add.get(position).getId());
                intent.putExtra(AppString.URL_INTENT,listingurl);
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Lower-casing makes the match case-insensitive: "Maintenance" or "MAINTENANCE" both pick
        // the maintenance endpoints, and every other name picks trainer support.
        if(listingName.toLowerCase().equals("maintenance")){
            requestApi(null, "https://gym-api.example/admin//Api/api.php?method=Get_Maintenance_Categories",1);
            listingurl="https://gym-api.example/admin//Api/api.php?method=Get_Maintenance_List";
        }else {
            requestApi(null, "https://gym-api.example/admin//Api/api.php?method=Get_Trainer_Support_Categories",1);
            listingurl="https://gym-api.example/admin//Api/api.php?method=Get_Trainer_Support_List";
        }

    }
    private void requestApi(RequestParams requestParams, String url, int which) {
        // The dialog opened here is closed in both onSuccess and onFailure.
        Utilss.progressDialog(this, "please wait...");
        NetworkManager networkManager = new NetworkManager();
        networkManager.callAPI(this, Constant.VAL_POST, url, requestParams, "Title for Dilog", this, true, which);

    }

    @Override
    public void onSuccess(boolean b, String jsonResponce, int which) {

        Utilss.dismissProgressDialog();
        // The reply is always read as MaintenanceJson, whichever endpoint was called.
        MaintenanceJson maintenanceJson= JsonDeserializer.deserializeJson(jsonResponce, MaintenanceJson.class);
                if(maintenanceJson.data !=null && maintenanceJson.data.size()>0) {
                    for (int i = 0; maintenanceJson.data.size() > i; i++) {
                        // Only name and id come from the reply; the subtitle text and image URL
                        // are the same fixed values for every item.
                        DemoGetterSetter category = new DemoGetterSetter(maintenanceJson.data.get(i).name, "Start 15 jan \n" +getResources().getString(R.string.Rs) +"500" , maintenanceJson.data.get(i).id, "http://images.locanto.co.ug/1543606677/Gym-equipment-repair-and-maintenance-in-Uganda-Kenya-Tanzania_14.jpg");
                        add.add(category);
                    }
                    // The grid is refreshed once, after all items are appended; an empty or
                    // missing data list changes nothing.
                    CmdAdapter.grideAdapter.notifyDataSetChanged();
                }
    }

    @Override
    public void onFailure(boolean b, String s, int which) {
        Utilss.dismissProgressDialog();
    }
}
