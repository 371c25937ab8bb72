package calrirel.com.gym.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.DemoGetterSetter;
import calrirel.com.gym.R;

/**
 * The businesses or trainers of a maintenance / trainer support category: picture, name, the
 * experience or contact person, the price and the phone. A tap opens the detail dialog (handled
 * by the screen).
 */
public class ListingAdapter extends RecyclerView.Adapter<ListingAdapter.MyViewHolder> {

    private List<DemoGetterSetter> listingList;
    private Context mcontext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, dis, price, phone;
        public ImageView image;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            dis = (TextView) view.findViewById(R.id.dis);
            price = (TextView) view.findViewById(R.id.price);
            phone = (TextView) view.findViewById(R.id.phone);
            image = (ImageView) view.findViewById(R.id.image);
        }
    }


    public ListingAdapter(Context context, List<DemoGetterSetter> listingList) {
        // The screen fills the list after the reply comes and then calls notifyDataSetChanged.
        this.listingList = listingList;
        this.mcontext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listing_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final DemoGetterSetter listing = listingList.get(position);
        // dis is the experience (trainers) or the contact person (businesses), dis4 the price and
        // dis3 the phone.
        holder.name.setText(listing.getName());
        holder.dis.setText(listing.getDis());
        holder.price.setText("Price: " + mcontext.getResources().getString(R.string.Rs) + listing.getDis4());
        holder.phone.setText("Phone: " + listing.getDis3());
        Utilss.image(mcontext, holder.image, listing.getImage());
    }

    @Override
    public int getItemCount() {
        return listingList.size();
    }
}
