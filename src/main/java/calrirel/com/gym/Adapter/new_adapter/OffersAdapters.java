/*
 * Lists shop offers with the shop_cat_row layout, one row per offer in the list given to the
 * constructor. Each row shows the product name, a struck-through regular price, the best price,
 * the offer title rendered from HTML, and the image. Rows are inflated in onCreateViewHolder and
 * filled in onBindViewHolder.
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
import calrirel.com.gym.shopactivity.shopmodels.Get_Offers_ListJson;

public class OffersAdapters extends RecyclerView.Adapter<OffersAdapters.MyViewHolder> {
    private List<Get_Offers_ListJson.Datum> data;
    private Context mcontext;

    /**
     * The image view keeps the name imagetrainer from the shared row layout and here shows the
     * offer image.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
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


    public OffersAdapters(Context mcontext, List<Get_Offers_ListJson.Datum> offerList) {
        this.data = offerList;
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
        final Get_Offers_ListJson.Datum offer = data.get(position);
        holder.name.setText(offer.productName);
        // Both price lines join a string resource, a space and the value, for example the currency
        // resource, a space, then the price.
        holder.amount.setText(mcontext.getResources().getString(R.string.Rs) + " " + offer.price);
        // The strike-through flag is OR-ed into the existing paint flags, so no other flag is
        // cleared. Because every bind adds it, a recycled row always shows it.
        holder.amount.setPaintFlags(holder.amount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.amount_best.setText(mcontext.getResources().getString(R.string.Price) + " " + offer.bestPrice);
        // Html.fromHtml turns the title's markup into styled text instead of showing the tags.
        holder.dis.setText(Html.fromHtml(offer.offerTitle));
        Utilss.image(mcontext, holder.imagetrainer, offer.image);
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list passed to the constructor.
        return data.size();
    }

}
