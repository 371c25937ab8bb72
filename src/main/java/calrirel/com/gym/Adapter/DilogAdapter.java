/*
 * Fills dilog_row rows from DemoGetterSetter items. The name is always set, while the text under
 * it and the picture appear only when their strings are non-blank. Pictures load through
 * Utilss.image with the context given to the constructor.
 */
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
 * Rows of the full-screen pickers (members, trainers) and of the complaint and PT report lists:
 * a picture when there is one, the name and the text under it when there is one.
 */
public class DilogAdapter extends RecyclerView.Adapter<DilogAdapter.MyViewHolder> {

    private List<DemoGetterSetter> itemList;
    private Context mcontext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, dis;
        public ImageView image;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            dis = (TextView) view.findViewById(R.id.dis);
            image = (ImageView) view.findViewById(R.id.image);
        }
    }


    public DilogAdapter(Context context, List<DemoGetterSetter> itemList) {
        this.itemList = itemList;
        this.mcontext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dilog_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final DemoGetterSetter item = itemList.get(position);
        holder.name.setText(item.getName());
        // The test trims first, so a text of only spaces counts as empty and is hidden. Visibility
        // is set in both branches because rows are recycled; a row that showed text for one item
        // would otherwise keep showing it for an item without any.
        if (item.getDis() != null && item.getDis().trim().length() > 0) {
            holder.dis.setText(item.getDis());
            holder.dis.setVisibility(View.VISIBLE);
        } else {
            holder.dis.setVisibility(View.GONE);
        }
        // The same blank test applies to the picture, and the view is made visible before loading
        // starts; with GONE the row shrinks to the name and text.
        if (item.getImage() != null && item.getImage().trim().length() > 0) {
            holder.image.setVisibility(View.VISIBLE);
            Utilss.image(mcontext, holder.image, item.getImage());
        } else {
            holder.image.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed in, so items added to it show after the caller
        // notifies the adapter.
        return itemList.size();
    }
}
