/*
 * Shows the detail page for one product or offer and lets the user add it to the cart. onCreate
 * reads the id, title and type extras, hides the main layout behind a progress state and posts a
 * detail request tagged 1. A cart-add request from the button is tagged 2, and both replies are
 * routed through the same callbacks by that tag. The id field is shared state: it starts as the
 * intent id and is replaced by the product id from the detail reply, which the cart-add request
 * later sends.
 */
package calrirel.com.gym.shopactivity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Cmd.JsonDeserializer;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.CommonResponce;
import calrirel.com.gym.R;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.NetworkManager;
import calrirel.com.gym.shopactivity.shopmodels.Get_product_detailsJSON;

/*Common layout for shop and offers

 type_intent == "shop"   (product id)
 type_intent == "offers" (offer id)
*/
public class FullView extends AppCompatActivity implements NetworkManager.onCallback, View.OnClickListener {
    TextView txtCartCounter;
    ImageView imageView, imvBag;
    ImageButton add_to_cart;
    TextView name, price, price_best, dis, titletext, offers_dis;
    LinearLayout progresslayout, main_layout,offers_layout,offers_view,offers_dis_layout;
    ProgressBar progressBar;
    TextView progresstext;
    /**
     * id holds the intent value until a detail reply succeeds, then the product id from that
     * reply; imageurl stays null until then.
     */
    String id, names,imageurl, type_intent;
    /**
     * Last clicked view, kept so the cart-add reply can anchor its snackbar to the button that
     * started the request.
     */
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view);
        id = Utilss.getintentString(AppString.ID_INTENT, getIntent());
        names = Utilss.getintentString(AppString.NAME_INTENT, getIntent());
       type_intent = Utilss.getintentString(AppString.TYPE_INTENT, getIntent());
        CmdRequest.toolbarCommonFinshActivity(FullView.this, "");
        titletext = (TextView) findViewById(R.id.titletext);
        offers_dis= (TextView) findViewById(R.id.offers_dis);
        txtCartCounter = (TextView) findViewById(R.id.txtCartCounter);
        imvBag= (ImageView) findViewById(R.id.imvBag);
        imvBag.setOnClickListener(this);
        titletext.setText(names);
        name = (TextView) findViewById(R.id.name);
        price = (TextView) findViewById(R.id.price);
        price_best = (TextView) findViewById(R.id.price_best);
        dis = (TextView) findViewById(R.id.dis);
        imageView = (ImageView) findViewById(R.id.image_view);
        add_to_cart = (ImageButton) findViewById(R.id.add_to_cart);
        add_to_cart.setOnClickListener(this);
        imageView.setOnClickListener(this);
        progresslayout = (LinearLayout) findViewById(R.id.progresslayout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progresstext = (TextView) findViewById(R.id.progresstext);
        main_layout = (LinearLayout) findViewById(R.id.main_layout);
        offers_layout= (LinearLayout) findViewById(R.id.offers_layout);
        offers_view= (LinearLayout) findViewById(R.id.offers_view);
        offers_dis_layout= (LinearLayout) findViewById(R.id.offers_dis_layout);
        // The main content stays hidden and the progress layout shows in mode 0 until the detail
        // reply arrives. If the type is neither shop nor offers, no request is sent and this state
        // remains.
        main_layout.setVisibility(View.GONE);
        Utilss.apiTimeLayoutVisibleAndGone(0, progresslayout, progresstext, progressBar, "Please wait...");
        if (type_intent.toLowerCase().equals("shop")) {
            RequestParams params = new RequestParams();
            params.put("id", id);
            requestApi(params, "https://shop-api.example/store/admin//Api/get_product_detail.php?method=get_product_details", 1);
        } else if (type_intent.toLowerCase().equals("offers")) {
            RequestParams params = new RequestParams();
            params.put("offer_id", id);
            requestApi(params, "https://shop-api.example/store/admin//Api/get_product_detail.php?method=get_product_details", 1);
        }
    }

    /**
     * Every request from this screen goes through here. which tags the call so onSuccess and
     * onFailure can tell the detail load (1) from the cart add (2).
     */
    private void requestApi(RequestParams params, String url, int which) {
        NetworkManager networkManager = new NetworkManager();
        networkManager.callAPI(Finds.context, Constant.VAL_POST, url, params, "Title for Dilog", this, true, which);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge from the stored count each time the screen returns, so a count
        // changed on another screen shows on coming back.
        Utilss.setAddToCartCount(txtCartCounter);
    }

    @Override
    public void onSuccess(boolean success, String response, int which) {
        if (which == 1) {
            Get_product_detailsJSON getprodeuctJson = JsonDeserializer.deserializeJson(response, Get_product_detailsJSON.class);
            // Only status 201 counts as success for both request kinds here; any other status
            // shows the No Data state in mode 2.
            if (getprodeuctJson.status == 201) {
                // Overwriting id matters for offers, because the cart-add request must send the
                // product id, not the offer id the screen was opened with.
                id = getprodeuctJson.data.id;
                main_layout.setVisibility(View.VISIBLE);
                Utilss.apiTimeLayoutVisibleAndGone(1, progresslayout, progresstext, progressBar, "Please wait...");
                name.setText(getprodeuctJson.data.name);
                price.setText(getResources().getString(R.string.Rs) + " " + getprodeuctJson.data.price);
                // The list price is struck through by OR-ing the strike flag into the existing
                // paint flags, which leaves the other flags intact; the best price is shown beside
                // it.
                price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                price_best.setText(getResources().getString(R.string.Price) + " " + getprodeuctJson.data.bestPrice);
                dis.setText(Html.fromHtml(getprodeuctJson.data.description));
                // The offer sections are only made visible when the reply carries a non-empty
                // offer description; a null or empty one leaves them as they are.
                if(getprodeuctJson.data.offer_description!=null && getprodeuctJson.data.offer_description.length()>0){
                    offers_dis.setText(Html.fromHtml(getprodeuctJson.data.offer_description));
                    offers_layout.setVisibility(View.VISIBLE);
                    offers_view.setVisibility(View.VISIBLE);
                    offers_dis_layout.setVisibility(View.VISIBLE);
                }
                // Stored for the full-screen viewer that opens when the image is tapped.
                imageurl=getprodeuctJson.data.image;
                Utilss.image(FullView.this, imageView, getprodeuctJson.data.image);
            } else {
                main_layout.setVisibility(View.GONE);
                Utilss.apiTimeLayoutVisibleAndGone(2, progresslayout, progresstext, progressBar, "No Data");
            }
        } else if (which == 2) {
            CommonResponce responce = JsonDeserializer.deserializeJson(response, CommonResponce.class);
            if (responce.status == 201) {
                // The count is bumped locally by one rather than re-fetched, which matches the
                // fixed quantity of 1 sent with each add.
                SharedPref.putIntSP(AppString.FLD_CART_COUNT, SharedPref.getCartCount() + 1);
                Utilss.setAddToCartCount(txtCartCounter);
            }
            // The server description is shown for any status, so an add rejected with a non-201
            // status still reaches the user.
            Utilss.snackView(view, responce.description);
        }
    }

    @Override
    public void onFailure(boolean success, String response, int which) {
        if (which == 1) {
            // A failed detail load replaces the spinner with the Failure message in mode 2; a
            // failed cart add only shows a toast.
            Utilss.apiTimeLayoutVisibleAndGone(2, progresslayout, progresstext, progressBar, "Failure");
        } else if (which == 2) {
            Utilss.showCenterToast(FullView.this, "Failure");
        }
    }

    @Override
    public void onClick(View v) {
        view = v;
        switch (v.getId()) {
            case R.id.imvBag:
                // The bag opens the cart and finishes this screen, so Back from the cart does not
                // return here.
                Intent intent=new Intent(getApplicationContext(), Mycart.class);
                startActivity(intent);
                finish();
                break;
            case R.id.add_to_cart:
                RequestParams params = new RequestParams();
                // The cart is keyed by the stored user id and selection type, the same pair the
                // cart and order screens send when reading it.
                params.put("user_id", SharedPref.getSP(AppString._ID));
                params.put("type", SharedPref.getSP(AppString.SELECTION_NAME));
                params.put("quantity", "1");
                params.put("product_id", id);
                requestApi(params, "https://shop-api.example/store/admin//Api/cart.php?method=add_cart", 2);
                break;
            case R.id.image_view:
                Intent intent1=new Intent(getApplicationContext(),FullScreenViewActivity.class);
                // Before the detail reply arrives, imageurl is still null, and that null is what
                // gets passed.
                intent1.putExtra("images",imageurl);
                startActivity(intent1);
                break;
        }
    }
}
