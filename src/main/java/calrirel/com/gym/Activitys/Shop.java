/*
 * Shows product categories or offers in a two-column grid, depending on the SHOP_OFFERS string in
 * the intent, which also becomes the toolbar and heading text. If that string is "shop" (any
 * case), onCreate fetches categories as method 1, and tapping a tile opens ShopCat with that
 * tile's id and name. Any other value fetches offers as method 2, and tapping a tile does nothing.
 * onSuccess turns each reply into DemoGetterSetter rows in add and sets a new ShopAdapter. The
 * cart badge is refreshed on every resume, and the bag icon opens Mycart and closes this screen.
 */
package calrirel.com.gym.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import calrirel.com.gym.Adapter.ShopAdapter;
import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Cmd.JsonDeserializer;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.DemoGetterSetter;
import calrirel.com.gym.Others.RecyclerTouchListener;
import calrirel.com.gym.R;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.NetworkManager;
import calrirel.com.gym.shopactivity.Mycart;
import calrirel.com.gym.shopactivity.ShopCat;
import calrirel.com.gym.shopactivity.shopmodels.GetprodeuctJson;
import calrirel.com.gym.shopactivity.shopmodels.Get_Offers_ListJson;

public class Shop extends AppCompatActivity implements NetworkManager.onCallback, View.OnClickListener {

    TextView titletext;
    TextView txtCartCounter;
    ImageView imvBag;

    /**
     * Rows shown in the grid. The tap handler reads id and name from here by adapter position.
     */
    List<DemoGetterSetter> add = new ArrayList<>();


    private ShopAdapter mAdapter;
    private RecyclerView recyclerView;
    private NetworkManager networkManager;
/**
 * The screen mode and title from the intent. Every branch compares it lowercased to "shop".
 */
String shop_offers;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        Finds.context = this;
        SharedPref.init(Finds.context);
        this.shop_offers = Utilss.getintentString(AppString.SHOP_OFFERS, getIntent());
        CmdRequest.toolbarCommonFinshActivity(Finds.context, shop_offers);

        titletext = (TextView) findViewById(R.id.titletext);
        txtCartCounter = (TextView) findViewById(R.id.txtCartCounter);
        imvBag = (ImageView) findViewById(R.id.imvBag);
        imvBag.setOnClickListener(this);
        titletext.setText(shop_offers);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_shop);

        // Two tiles per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());


        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Only shop mode opens a screen on tap; offer tiles ignore taps.
                if (shop_offers.toLowerCase().equals("shop")) {
                    Intent intent = new Intent(getApplicationContext(), ShopCat.class);
                    intent.putExtra(AppString.ID_INTENT, add.get(position).getId());
                    intent.putExtra(AppString.NAME_INTENT, add.get(position).getName());
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));



        // Both requests pass null params; the method code tells onSuccess which JSON model to
        // parse.
        if (shop_offers.toLowerCase().equals("shop")) {
            requestApi(null, "https://gym-portal.example/admin//Api/get_product_category.php?method=get_product_category", 1);
        } else {
            requestApi(null, "https://gym-portal.example/admin//Api/offers.php?method=Get_Offers_List", 2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed in onResume, not onCreate, so the badge shows cart changes made on other
        // screens.
        Utilss.setAddToCartCount(txtCartCounter);
    }

    /**
     * Unlike the other screens here, no progress dialog is shown while the request runs.
     */
    private void requestApi(RequestParams params, String api_name, int method) {

        networkManager = new NetworkManager();
        networkManager.callAPI(Finds.context, Constant.VAL_POST, api_name, params, "Title for Dilog", this, true, method);

    }

    @Override
    public void onSuccess(boolean status, String responce, int method) {

        if (method == 1) {
            GetprodeuctJson getprodeuctJson = JsonDeserializer.deserializeJson(responce, GetprodeuctJson.class);

            if (getprodeuctJson.data != null && getprodeuctJson.data.size() > 0) {
                // Each category becomes one tile with " " as its second field, using the server's
                // id and image.
                for (int i = 0; getprodeuctJson.data.size() > i; i++) {
                    DemoGetterSetter category = new DemoGetterSetter(getprodeuctJson.data.get(i).name, " ", getprodeuctJson.data.get(i).id, getprodeuctJson.data.get(i).image);
                    add.add(category);
                }
                // A new adapter is built each time a reply arrives, rather than refreshing an old
                // one.
                mAdapter = new ShopAdapter(Shop.this, add);
                recyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
        } else if (method == 2) {
            Get_Offers_ListJson offers = JsonDeserializer.deserializeJson(responce, Get_Offers_ListJson.class);
            // Only a missing data list is skipped; an empty list still sets an adapter with
            // whatever add holds.
            if (offers.data != null) {
                for (Get_Offers_ListJson.Datum offer : offers.data) {
                    add.add(new DemoGetterSetter(offer.offerTitle, " ", offer.offerId, offer.image));
                }
                mAdapter = new ShopAdapter(Shop.this, add);
                recyclerView.setAdapter(mAdapter);
            }
        }
    }

    @Override
    public void onFailure(boolean status, String error, int which) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imvBag:
                Intent intent = new Intent(getApplicationContext(), Mycart.class);
                startActivity(intent);
                // This screen finishes after opening the cart, so going back from the cart does
                // not return here.
                finish();
                break;
        }

    }
}
