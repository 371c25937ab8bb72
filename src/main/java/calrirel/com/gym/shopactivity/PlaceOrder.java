/*
 * Checkout screen that shows the total saved by the cart and places the order using the payment
 * method chosen in the radio group. For the online option it hands the total to PayuMoney. For
 * cash on delivery it posts an order request tagged 1 behind a progress dialog, which both
 * callbacks dismiss.
 */
package calrirel.com.gym.shopactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import calrirel.com.gym.Activitys.PayuMoney;
import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.JsonDeserializer;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.CommonResponce;
import calrirel.com.gym.R;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class PlaceOrder extends AppCompatActivity implements View.OnClickListener, NetworkManager.onCallback {
    RadioGroup radiogroup;
    Button place_order;
    TextView checkout_price;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order);
        CmdRequest.toolbarCommonFinshActivity(PlaceOrder.this, "Checkout");
        checkout_price= (TextView) findViewById(R.id.checkout_price);
        // The total is read from shared preferences, where the cart's checkout bar saved it, with
        // the currency string put in front.
        checkout_price.setText(getResources().getString(R.string.Rs) + " "+SharedPref.getSP(AppString.TOTAL_PAY_PRICE));
        radiogroup= (RadioGroup) findViewById(R.id.radiogroup);
        place_order= (Button) findViewById(R.id.place_order);
        place_order.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.place_order:
                // The checked button's text is matched against string resources, so a radio label
                // that differs from its resource makes that option do nothing. With no match, a
                // tap has no effect.
                if(Utilss.getTextfromRadioGroup(radiogroup).equals(getResources().getString(R.string.Pay_u_money))){
                    Intent intent= new Intent(getApplicationContext(), PayuMoney.class);
                    intent.putExtra(AppString.TOTAL_PAY_PRICE, SharedPref.getSP(AppString.TOTAL_PAY_PRICE));
                    startActivity(intent);
                }else if(Utilss.getTextfromRadioGroup(radiogroup).equals(getResources().getString(R.string.Cash_on_delivery))){
                    requestApi(requestParams(),"https://shop-api.example/store/admin//Api/order.php?method=place_order",1);
                }
                break;
        }
    }
    /**
     * Only the order type, user id and selection are sent; no items or total go with the order
     * request.
     */
    public RequestParams requestParams() {
        RequestParams params = new RequestParams();
        params.put("order_type", "COD");
        params.put("user_id", SharedPref.getSP(AppString._ID));
        params.put("type", SharedPref.getSP(AppString.SELECTION_NAME));
        return params;
    }
    private void requestApi(RequestParams params, String url, int id) {
        // The dialog opens before the call and is closed first thing in both onSuccess and
        // onFailure, so every finished request clears it.
        Utilss.progressDialog(PlaceOrder.this, "please wait...");
        NetworkManager networkManager = new NetworkManager();
        networkManager.callAPI(PlaceOrder.this, Constant.VAL_POST, url, params, "Title for Dilog", this, true, id);
    }
    @Override
    public void onSuccess(boolean success, String response, int which) {
        Utilss.dismissProgressDialog();
        CommonResponce commonResponce = JsonDeserializer.deserializeJson(response, CommonResponce.class);
        // Success here is status 200. On success the stored cart count is reset to 0, so badges
        // show an empty cart, and the server message goes to the success helper. Any other status
        // only closes the dialog.
        if(commonResponce.status==200){
            SharedPref.putIntSP(AppString.FLD_CART_COUNT,0);
            Utilss.successOrder(PlaceOrder.this,commonResponce.message);
        }

    }

    @Override
    public void onFailure(boolean success, String response, int which) {
        Utilss.dismissProgressDialog();
    }
}
