/*
 * Lists the user's cart and leads to checkout. onCreate hides the checkout bar and posts one cart
 * request tagged 0. onSuccess then either builds a CartAdapter over the returned items and shows
 * the bar, or shows the empty-cart layout. Tapping the bar saves the text of checkout_price as the
 * payable total in shared preferences, where PlaceOrder reads it.
 */
package calrirel.com.gym.shopactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import calrirel.com.gym.Adapter.CartAdapter;
import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.JsonDeserializer;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.R;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.NetworkManager;
import calrirel.com.gym.shopactivity.shopmodels.GetCartJson;

public class Mycart extends AppCompatActivity implements View.OnClickListener, NetworkManager.onCallback {
    LinearLayout bottomlayout,noitemLayout;
    Context mContext;
    TextView checkout_price, logintoCheckout, applypromo;
    Button startshoping;
    private CartAdapter mAdapter;
    private RecyclerView recyclerView;

    /**
     * Never filled, because the adapter is built straight from the reply's data list; this list
     * only feeds the size log in onCreate, which prints 0.
     */
    List<GetCartJson.Datum> cartItems = new ArrayList<GetCartJson.Datum>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycart);
        // Shared preferences are initialised here, before getParams_2 reads the user id and
        // selection from them.
        SharedPref.init(getApplicationContext());
        mContext = this;
        CmdRequest.toolbarCommonFinshActivity(mContext, "My cart");
        bottomlayout = (LinearLayout) findViewById(R.id.bottomlayout);
        noitemLayout= (LinearLayout) findViewById(R.id.noitemLayout);
        checkout_price = (TextView) findViewById(R.id.checkout_price);
        logintoCheckout = (TextView) findViewById(R.id.logintoCheckout);
        applypromo = (TextView) findViewById(R.id.applypromo);
        startshoping = (Button) findViewById(R.id.startshoping);
        startshoping.setOnClickListener(this);
        logintoCheckout.setText(AppString.STR_CHECKOUT);
        recyclerView = (RecyclerView) findViewById(R.id.cat_recycler_cart);
        recyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        recyclerView.setLayoutManager(mLayoutManager);
        Log.d("Data", "" + cartItems.size());
        // The checkout bar starts hidden and only appears once a non-empty cart arrives, so it
        // cannot be tapped before a list and total exist.
        bottomlayout.setVisibility(View.GONE);
        GetCart(true, 0, "https://shop-api.example/store/admin//Api/cart.php?method=get_cart", getParams_2());
        bottomlayout.setOnClickListener(this);
    }

    /**
     * isShowLoader and type are not used. Every call is tagged 0, the only tag onSuccess handles.
     */
    private void GetCart(boolean isShowLoader, int type, String URL, RequestParams params) {
        NetworkManager networkManager = new NetworkManager();
        networkManager.callAPI(Mycart.this, Constant.VAL_POST, URL, params, "Title for Dilog", this, true, 0);
    }

    private RequestParams getParams_2() {
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPref.getSP(AppString._ID));
        params.put("type", SharedPref.getSP(AppString.SELECTION_NAME));

        return params;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.logintoCheckout) {

        } else if (v.getId() == R.id.bottomlayout) {
            // The displayed text is stored exactly as shown, so whatever that view holds at tap
            // time is what PlaceOrder displays after its currency prefix.
            SharedPref.putSP(AppString.TOTAL_PAY_PRICE,checkout_price.getText().toString());
            Intent intent = new Intent(getApplicationContext(), PlaceOrder.class);
            startActivity(intent);
        } else if (v.getId() == R.id.startshoping) {
            Utilss.finish_previous_activities(this);
        }

    }

    @Override
    public void onSuccess(boolean success, String response, int which) {
        if (which == 0) {
            GetCartJson cartJson = JsonDeserializer.deserializeJson(response, GetCartJson.class);
            // A null data list and an empty one are treated the same way: the empty layout is
            // shown and the checkout bar is hidden.
            if (cartJson.data != null && cartJson.data.size() > 0) {
                noitemLayout.setVisibility(View.GONE);
                bottomlayout.setVisibility(View.VISIBLE);
                // checkout_price is handed to the adapter, so the total saved on a bar tap is
                // whatever that shared view shows at that moment.
                mAdapter = new CartAdapter(cartJson.data, Mycart.this, checkout_price);
                recyclerView.setAdapter(mAdapter);
                recyclerView.setVisibility(RecyclerView.VISIBLE);
            }else {
                noitemLayout.setVisibility(View.VISIBLE);
                bottomlayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(boolean success, String response, int which) {

    }



}
