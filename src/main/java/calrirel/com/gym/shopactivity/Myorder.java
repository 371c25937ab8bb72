/*
 * Lists the user's orders using the same RecyclerView setup as the cart screen. onCreate shows the
 * empty layout first and posts one order request tagged 0. onSuccess parses the reply with the
 * cart model and, when it has items, swaps the empty layout for a CartAdapter list.
 */
package calrirel.com.gym.shopactivity;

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

public class Myorder extends AppCompatActivity implements View.OnClickListener, NetworkManager.onCallback {

    LinearLayout noitemLayout;
    private CartAdapter mAdapter;
    private RecyclerView recyclerView;
    Button startshoping;

    /**
     * Never filled; it is only logged as size 0 in onCreate.
     */
    List<GetCartJson.Datum> cartItems = new ArrayList<GetCartJson.Datum>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder);
        SharedPref.init(getApplicationContext());
        CmdRequest.toolbarCommonFinshActivity(Myorder.this, "My order");
        noitemLayout= (LinearLayout) findViewById(R.id.noitemLayout);
        startshoping = (Button) findViewById(R.id.startshoping);
        startshoping.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.cat_recycler_cart);
        recyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        recyclerView.setLayoutManager(mLayoutManager);
        Log.d("Data", "" + cartItems.size());
        // The empty layout is visible from the start, so it stays on screen if the request fails
        // or returns no items.
        noitemLayout.setVisibility(View.VISIBLE);
        GetOrders(true, 0, "https://shop-api.example/store/admin//Api/order.php?method=get_orders", getParams_2());
    }

    /**
     * isShowLoader and type are ignored, and the call is always tagged 0 to match the check in
     * onSuccess.
     */
    private void GetOrders(boolean isShowLoader, int type, String URL, RequestParams params) {
        NetworkManager networkManager = new NetworkManager();
        networkManager.callAPI(Myorder.this, Constant.VAL_POST, URL, params, "Title for Dilog", this, true, 0);
    }

    private RequestParams getParams_2() {
        RequestParams params = new RequestParams();
        // Orders are fetched with the same user id and selection pair that the cart uses.
        params.put("user_id", SharedPref.getSP(AppString._ID));
        params.put("type", SharedPref.getSP(AppString.SELECTION_NAME));

        return params;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.logintoCheckout) {

        } else if (v.getId() == R.id.bottomlayout) {
            Intent intent = new Intent(getApplicationContext(), PlaceOrder.class);
            startActivity(intent);
        } else if (v.getId() == R.id.startshoping) {
            Utilss.finish_previous_activities(this);
        }

    }

    @Override
    public void onSuccess(boolean success, String response, int which) {
        if (which == 0) {
            GetCartJson ordersJson = JsonDeserializer.deserializeJson(response, GetCartJson.class);
            if (ordersJson.data != null && ordersJson.data.size() > 0) {
                noitemLayout.setVisibility(View.GONE);
                // The adapter needs a TextView for its total. This one is created in code and
                // never added to the layout, so no total appears on this screen.
                TextView totalView=new TextView(Myorder.this);
                mAdapter = new CartAdapter(ordersJson.data, Myorder.this, totalView);
                recyclerView.setAdapter(mAdapter);
                recyclerView.setVisibility(RecyclerView.VISIBLE);
            }else {
                noitemLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailure(boolean success, String response, int which) {

    }



}
