/*
 * Shows one shop category as a single-column list, either its products or the offers list, and
 * opens a row's details on tap. onCreate reads the category id and name from the launching Intent,
 * and the name alone picks which list is loaded. requestApi tags each call with a code (1 for
 * products, 2 for offers). onSuccess uses that code to parse the reply and bind the matching
 * adapter. The click handler repeats the same name test, so a tapped position indexes whichever
 * list was loaded. The cart icon opens the cart, and onResume refreshes the cart counter.
 */
package calrirel.com.gym.shopactivity;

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

import java.util.List;

import calrirel.com.gym.Adapter.new_adapter.OffersAdapters;
import calrirel.com.gym.Adapter.new_adapter.ShopCatAdapter;
import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Cmd.JsonDeserializer;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Others.RecyclerTouchListener;
import calrirel.com.gym.R;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.NetworkManager;
import calrirel.com.gym.shopactivity.shopmodels.Get_Offers_ListJson;
import calrirel.com.gym.shopactivity.shopmodels.GetprodeuctJson;

public class ShopCat extends AppCompatActivity implements NetworkManager.onCallback, View.OnClickListener {

    private RecyclerView recyclerView;
    private ShopCatAdapter mAdapter;

    TextView titletext;
    /**
     * Both come from the Intent extras; when name lowercases to "offers" (so "Offers" or "OFFERS"
     * also match) the screen lists offers, otherwise the products of category id.
     */
    String id, name;
    private NetworkManager networkManager;
    /**
     * Only one of data and offers is filled, and only when its reply holds a non-empty list; the
     * other stays null.
     */
    List<GetprodeuctJson.Datum> data;
    List<Get_Offers_ListJson.Datum> offers;
    TextView txtCartCounter;
    ImageView imvBag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_cat);
        // requestApi passes Finds.context to NetworkManager, so it must point at this activity
        // before SharedPref.init and the request below.
        Finds.context = this;
        SharedPref.init(Finds.context);

        id = Utilss.getintentString(AppString.ID_INTENT, getIntent());
        name = Utilss.getintentString(AppString.NAME_INTENT, getIntent());
        CmdRequest.toolbarCommonFinshActivity(Finds.context, name);
        titletext = (TextView) findViewById(R.id.titletext);
        txtCartCounter = (TextView) findViewById(R.id.txtCartCounter);
        imvBag = (ImageView) findViewById(R.id.imvBag);
        imvBag.setOnClickListener(this);
        titletext.setText(name);


        recyclerView = (RecyclerView) findViewById(R.id.recycler_shop);

        // A span count of 1 makes the grid a plain single-column list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(ShopCat.this, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(ShopCat.this,
                recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // This is the same test used to choose the request, so position indexes the list
                // that was actually bound to the RecyclerView.
                if (name.toLowerCase().equals("offers")) {
                    Intent i = new Intent(getApplicationContext(), FullView.class);

                    // The offer id, not the product id, is sent; TYPE_INTENT "offers" tells
                    // FullView which kind of id it receives.
                    i.putExtra(AppString.ID_INTENT, offers.get(position).offerId);
                    i.putExtra(AppString.NAME_INTENT, offers.get(position).productName);
                    i.putExtra(AppString.TYPE_INTENT, "offers");
                    startActivity(i);
                } else {

                    Intent i = new Intent(getApplicationContext(), FullView.class);

                    i.putExtra(AppString.ID_INTENT, data.get(position).id);
                    i.putExtra(AppString.NAME_INTENT, data.get(position).name);
                    i.putExtra(AppString.TYPE_INTENT, "shop");
                    startActivity(i);
                }


            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // The last argument is the code that onSuccess switches on: 2 parses the reply as offers,
        // 1 parses it as products.
        if (name.toLowerCase().equals("offers")) {
            requestApi(null, "https://gymshop.example/app/admin//Api/offers.php?method=Get_Offers_List", 2);
        } else {
            requestApi(null, "https://gymshop.example/app/admin//Api/get_product_by_category.php?method=get_product_by_category&category_id=" + id, 1);
        }
    }


    /**
     * A fresh NetworkManager is made per call; params may be null, and the which code comes back
     * unchanged in onSuccess or onFailure.
     */
    private void requestApi(RequestParams params, String url, int which) {
        networkManager = new NetworkManager(); //Initilize Manager Class Object
        networkManager.callAPI(Finds.context, Constant.VAL_POST, url, params, "Title for Dilog", this, true, which);

    }

    @Override
    public void onSuccess(boolean success, String response, int which) {
        if (which == 1) {
            GetprodeuctJson productsJson = JsonDeserializer.deserializeJson(response, GetprodeuctJson.class);

            // When the list is null or empty, no adapter is set, so the screen stays blank and
            // data stays null.
            if (null != productsJson.data && productsJson.data.size() > 0) {

                data = productsJson.data;
                mAdapter = new ShopCatAdapter(ShopCat.this, data);
                recyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
        } else if (which == 2) {
            Get_Offers_ListJson offersJson = JsonDeserializer.deserializeJson(response, Get_Offers_ListJson.class);

            if (null != offersJson.data && offersJson.data.size() > 0) {

                offers = offersJson.data;
                // This local adapter shadows the mAdapter field, so the field only ever holds the
                // product adapter.
                OffersAdapters mAdapter = new OffersAdapters(ShopCat.this, offersJson.data);
                recyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onFailure(boolean success, String response, int which) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imvBag:
                Intent i = new Intent(getApplicationContext(), Mycart.class);
                startActivity(i);
                // finish closes this screen, so pressing back from the cart does not return to it.
                finish();
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on each return to this screen, so the counter shows items
        // added elsewhere in the meantime.
        Utilss.setAddToCartCount(txtCartCounter);
    }
}
