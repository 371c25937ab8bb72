/*
 * Shows a one-column list of entries fetched from the server for a category, and opens a detail
 * dialog when an entry is tapped. onCreate reads the title, endpoint and category id from the
 * launching intent, wires the shared RecyclerView to an adapter over an empty list, then posts the
 * category id. onSuccess turns each returned record into a DemoGetterSetter, appends it to that
 * same list and refreshes the adapter. The list is shared by the adapter, the tap handler and the
 * response handler, so entries appear and become tappable only after a successful response.
 */
package calrirel.com.gym.Activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import calrirel.com.gym.Adapter.ListingAdapter;
import calrirel.com.gym.Cmd.CmdAdapter;
import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Cmd.JsonDeserializer;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.DemoGetterSetter;
import calrirel.com.gym.Models.MaintenanceListingJson;
import calrirel.com.gym.Others.RecyclerTouchListener;
import calrirel.com.gym.R;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class ListingView extends AppCompatActivity implements NetworkManager.onCallback {
    /**
     * Backing list given to the adapter and filled in place by onSuccess, so the adapter and the
     * tap handler see appended items without a new adapter being built.
     */
    List<DemoGetterSetter> add = new ArrayList<>();
    String name_intent;
    String id_intent;

    String url_intent ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listing_view);
        // Finds.context and SharedPref are set first because the toolbar helper below is called
        // with Finds.context.
        Finds.context = this;
        SharedPref.init(Finds.context);
        name_intent = Utilss.getintentString(AppString.NAME_INTENT, getIntent());
        url_intent=Utilss.getintentString(AppString.URL_INTENT,getIntent());

        CmdRequest.toolbarCommonFinshActivity(Finds.context, name_intent);
        id_intent = Utilss.getintentString(AppString.ID_INTENT, getIntent());
        Finds.RECYCLERVIEW = (RecyclerView) findViewById(R.id.recycler);
        // A grid with a span count of 1 lays the items out as a single vertical column.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        Finds.RECYCLERVIEW.setLayoutManager(mLayoutManager);
        Finds.RECYCLERVIEW.setItemAnimator(new DefaultItemAnimator());
        // The adapter is kept in the static CmdAdapter.listingAdapter because onSuccess refreshes
        // it through that field; at this point it wraps an empty list.
        CmdAdapter.listingAdapter = new ListingAdapter(this, add);
        CmdAdapter.listingAdapter.notifyDataSetChanged();
        Finds.RECYCLERVIEW.setAdapter(CmdAdapter.listingAdapter);
        Finds.RECYCLERVIEW.addOnItemTouchListener(new RecyclerTouchListener(this, Finds.RECYCLERVIEW, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Only entries with an address get the detail dialog
                if (add.get(position).getDis2() != null) {
                    // Fields follow the mapping in onSuccess: dis4 is salary for trainers or
                    // charges for businesses, shown after the currency string; dis2 is the
                    // address; dis3 the mobile number; dis5 the achievement or description text.
                    Utilss.customDilog(ListingView.this,add.get(position).getImage(),add.get(position).getName(),"Price: "+getResources().getString(R.string.Rs)+add.get(position).getDis4(),add.get(position).getDis(),"Address: "+add.get(position).getDis2(),add.get(position).getDis3(),add.get(position).getDis5());
                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // The category id from the intent is posted as cat_id; the request code 0 comes back to
        // onSuccess as s, which does not check it.
        RequestParams params = new RequestParams();
        params.put("cat_id", id_intent);
        requestApi(params, url_intent, 0);
    }

    private void requestApi(RequestParams params, String url, int which) {

        NetworkManager networkManager = new NetworkManager();

        // The result arrives through onSuccess or onFailure on this activity.
        networkManager.callAPI(this, Constant.VAL_POST, url, params, "Title for Dilog", this, true, which);
    }

    @Override
    public void onSuccess(boolean success, String response, int s) {
        DemoGetterSetter item;
        MaintenanceListingJson modl = JsonDeserializer.deserializeJson(response, MaintenanceListingJson.class);
        // A missing or empty data array leaves the list unchanged and skips the refresh.
        if (modl.data != null && modl.data.size() > 0) {
            for (int i = 0; modl.data.size() > i; i++) {
                // Entries with an experience value are trainers, the others are businesses
                if (modl.data.get(i).experience != null) {
                    // Trainer slots: dis gets "Experience: " plus the value, dis4 the salary, and
                    // dis5 joins achievement and other details on two lines. The image URL is
                    // image_path followed by the record's image name.
                    item = new DemoGetterSetter(modl.data.get(i).id, modl.data.get(i).name,
                            modl.image_path + modl.data.get(i).image,
                            "Experience: "+modl.data.get(i).experience,
                            modl.data.get(i).address, modl.data.get(i).mobileNo,
                            modl.data.get(i).salary, "Achevement: "+modl.data.get(i).achevement+ "\nOther: "+modl.data.get(i).other_details, "");
                } else {
                    // Business slots: dis gets the contact person, dis4 the charges, dis5 the
                    // business description; address and mobile number sit in the same slots as for
                    // trainers.
                    item = new DemoGetterSetter(modl.data.get(i).id, modl.data.get(i).name,
                            modl.image_path + modl.data.get(i).image,
                            modl.data.get(i).contact_person,
                            modl.data.get(i).address, modl.data.get(i).mobileNo,
                            modl.data.get(i).charges, modl.data.get(i).business_description, "");
                }

                // Items are appended, so another successful response would add to the entries
                // already shown.
                add.add(item);
            }
            CmdAdapter.listingAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Failures are not handled, so the list simply stays as it was.
     */
    @Override
    public void onFailure(boolean success, String data, int s) {

    }
}
