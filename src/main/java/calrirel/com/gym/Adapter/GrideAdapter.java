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
 * Tiles of the maintenance and trainer support categories: a picture with the category name
 * under it. A tap opens the category's list (handled by the screen).
 */
public class GrideAdapter extends RecyclerView.Adapter<GrideAdapter.MyViewHolder> {

    private List<DemoGetterSetter> categoryList;
    private Context mcontext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView image;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            image = (ImageView) view.findViewById(R.id.image);
        }
    }


    public GrideAdapter(Context context, List<DemoGetterSetter> categoryList) {
        // The screen fills the list after the reply comes and then calls notifyDataSetChanged.
        this.categoryList = categoryList;
        this.mcontext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gride_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final DemoGetterSetter category = categoryList.get(position);
        holder.name.setText(category.getName());
        Utilss.image(mcontext, holder.image, category.getImage());
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }
}
