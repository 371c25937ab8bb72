/*
 * Shows cart items in a RecyclerView and keeps a caller-owned total TextView in step with the
 * list; every bind rebuilds the total over the whole cart as quantity times best price. A row's
 * menu icon opens a popup through Utilss.showPopMenu with this adapter as the callback, and the
 * server reply comes back to onSuccess. Code 1 removes the selected item, lowers the stored cart
 * count and closes the activity once the cart is empty. Code 2 updates the selected item's
 * quantity from shared preferences. selectedPosition, set on click, ties a reply to its row.
 */
package calrirel.com.gym.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import calrirel.com.gym.Cmd.JsonDeserializer;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.CommonResponce;
import calrirel.com.gym.R;
import calrirel.com.gym.loopjServcice.NetworkManager;
import calrirel.com.gym.shopactivity.shopmodels.GetCartJson;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CATMyViewHolder> implements NetworkManager.onCallback {
    /**
     * Position of the row whose menu was opened last; both reply branches index cartList with it,
     * so it must still be valid when the reply arrives.
     */
    int selectedPosition;

    @Override
    public void onSuccess(boolean success, String response, int which) {
        if (which == 1) {
            CommonResponce example = JsonDeserializer.deserializeJson(response, CommonResponce.class);
            // Status 201 is the success value checked in both branches.
            if (example.status == 201) {

                cartList.remove(selectedPosition);
                totalPrice = 0;

                // Rebinding calls setpricer, which sums the shortened list, so the total label
                // drops without any separate subtraction.
                notifyDataSetChanged();
                // Parses the label as an integer and subtracts the removed line's price, for
                // example 1500 minus 500 gives 1000; the result is only logged.
                int price = Integer.parseInt(total_price.getText().toString()) - removeprice;
                Log.d("RemovePriceInWhich1", "" + price);
                // The stored count drops by one per removed line, whatever that line's quantity
                // was.
                SharedPref.putIntSP(AppString.FLD_CART_COUNT, SharedPref.getCartCount() - 1);
                // Closes the hosting activity when the last item was removed.
                finshActivity();

            }
        } else if (which == 2) {
            CommonResponce example = JsonDeserializer.deserializeJson(response, CommonResponce.class);
            if (example.status == 201) {
                // The new quantity is read from the LET_QTY preference, not from the response, and
                // the rebind then recomputes the total.
                cartList.get(selectedPosition).quantity = SharedPref.getintSP(AppString.LET_QTY);
                Log.d("RemovePriceInWhich2", "0");
                totalPrice = 0;
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(boolean success, String response, int which) {

    }

    private Context contexts;
    /**
     * totalPrice holds the sum shown in total_price; removeprice holds the line total of the row
     * whose menu was opened.
     */
    int i = 0, totalPrice = 0, removeprice = 0;
    private List<GetCartJson.Datum> cartList;
    TextView total_price;

    public CartAdapter(List<GetCartJson.Datum> cartList, Context context, TextView total_price) {
        this.cartList = cartList;
        contexts = context;
        this.total_price = total_price;
    }

    @Override
    public CATMyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.getcartitem, parent, false);
        CATMyViewHolder viewHolder = new CATMyViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CATMyViewHolder holder, final int position) {

        final GetCartJson.Datum cartItem = cartList.get(position);
        holder.title_category.setText("" + cartItem.name);
        // The description is rendered as HTML, so markup from the server is applied rather than
        // shown literally.
        holder.dis_category.setText(Html.fromHtml(cartItem.description));
        holder.mrp_price.setText(contexts.getResources().getString(R.string.Rs) + cartItem.price);
        holder.sale_price.setText(contexts.getResources().getString(R.string.Price) + cartItem.bestPrice);
        // Runs on every bound row and always sums the full list, so the label shows the whole
        // cart's total, not only the visible rows.
        setpricer();
        // The struck-through MRP sets off the sale price; the flag is ORed onto the existing paint
        // flags so the others are kept.
        holder.mrp_price.setPaintFlags(holder.mrp_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        Utilss.image(contexts, holder.imaheview_category, cartItem.image);

        holder.menuiimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                // Line total of the row, for example a best price of 250 and a quantity of 2 give
                // 500.
                removeprice = cartItem.bestPrice * cartItem.quantity;
                Log.d("RemovePriceinbind", "" + removeprice);
                // The popup helper receives the product id, name and quantity, with this adapter
                // as the callback and 1 as its code argument.
                popupShow(contexts, v, "" + cartItem.productId, cartItem.name, cartItem.quantity);
            }
        });

        holder.itmes.setText("" + cartItem.quantity);
    }

    private void popupShow(Context mContext, View view, String id, String name, int qty) {
        Utilss.showPopMenu(contexts, view, id, name, qty, this, 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The first row gets view type 0 and every other row 1, but onCreateViewHolder inflates
        // the same layout for both.
        return position == 0 ? 0 : 1;

    }

    @Override
    public int getItemCount() {
        return cartList.size();
    }

    public class CATMyViewHolder extends RecyclerView.ViewHolder {
        public TextView title_category, mrp_price, sale_price, dis_category, itmes;
        public ImageView imaheview_category, menuiimage;

        public CATMyViewHolder(View view) {
            super(view);

            title_category = (TextView) view.findViewById(R.id.title_category);
            itmes = (TextView) view.findViewById(R.id.items);
            mrp_price = (TextView) view.findViewById(R.id.mrp_category);
            sale_price = (TextView) view.findViewById(R.id.sale_category);
            imaheview_category = (ImageView) view.findViewById(R.id.category_image);
            dis_category = (TextView) view.findViewById(R.id.dis_category);
            menuiimage = (ImageView) view.findViewById(R.id.menuiimage);

        }
    }

    private void finshActivity() {
        // contexts must be an Activity for this cast to succeed.
        if (cartList.size() == 0) {
            ((Activity) contexts).finish();
        }
    }

    private void setpricer() {
        totalPrice = 0;
        for (GetCartJson.Datum item : cartList) {
            totalPrice += item.quantity * item.bestPrice;
        }
        total_price.setText("" + totalPrice);
    }

    /**
     * Subtracts item times price from the running total and shows it; for example, a total of 1200
     * with 2 items at 100 gives 1000.
     */
    private void setpricerremove(int item, int price) {
        totalPrice -= item * price;
        total_price.setText("" + totalPrice);

    }
}
