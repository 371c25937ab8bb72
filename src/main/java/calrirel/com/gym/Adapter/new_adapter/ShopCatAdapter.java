/*
 * Lists shop products with the shop_cat_row layout, one row per product in the list given to the
 * constructor. onBindViewHolder fills the name, a struck-through regular price, the best price,
 * the description rendered from HTML, and the image.
 */
package calrirel.com.gym.Adapter.new_adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.R;
import calrirel.com.gym.shopactivity.shopmodels.GetprodeuctJson;

public class ShopCatAdapter extends RecyclerView.Adapter<ShopCatAdapter.MyViewHolder> {
    private List<GetprodeuctJson.Datum> data;
    private Context mcontext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The image view keeps the shared row layout's name imagetrainer and here shows the
         * product image.
         */
        public ImageView imagetrainer;
        public TextView name, amount, amount_best, dis;


        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            amount = (TextView) view.findViewById(R.id.amount);
            amount_best = (TextView) view.findViewById(R.id.amount_best);
            dis = (TextView) view.findViewById(R.id.dis);
            imagetrainer = (ImageView) view.findViewById(R.id.imagetrainer);
        }
    }


    public ShopCatAdapter(Context mcontext, List<GetprodeuctJson.Datum> productList) {
        this.data = productList;
        this.mcontext = mcontext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shop_cat_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final GetprodeuctJson.Datum product = data.get(position);
        holder.name.setText(product.name);
        holder.amount.setText(mcontext.getResources().getString(R.string.Rs) + " " + product.price);
        // OR-ing keeps the existing paint flags. Because every bind adds strike-through, a
        // recycled row keeps it.
        holder.amount.setPaintFlags(holder.amount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.amount_best.setText(mcontext.getResources().getString(R.string.Price) + " " + product.bestPrice);
        // Html.fromHtml renders the description's markup as styled text.
        holder.dis.setText(Html.fromHtml(product.description));

        // Passes the product's image value unchanged to Utilss.image, with no base prefix added.
        Utilss.image(mcontext, holder.imagetrainer, product.image);
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list from the constructor.
        return data.size();
    }

}
