/*
 * Binds ComplantGettersSetters entries to rows with four text views and an optional picture.
 * onCreateViewHolder inflates complent_view_row and keeps the views in MyViewHolder.
 * onBindViewHolder copies the entry's title, message, date and description into them. It shows or
 * hides the image view depending on whether the entry has a picture path. getItemCount reads the
 * current size of the shared list, so a row removed by the screen disappears after it notifies the
 * adapter.
 */
package calrirel.com.gym.Adapter.new_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.getters_setters.ComplantGettersSetters;
import calrirel.com.gym.R;

/**
 * The complaints list: subject, sender, date, text and the attached picture when there is one. A
 * tap opens the complaint with its delete button (handled by the screen).
 */
public class ComplentViewAdapter extends RecyclerView.Adapter<ComplentViewAdapter.MyViewHolder> {

    private List<ComplantGettersSetters> complaintList;
    private Context mcontext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, name, date, dis;
        public ImageView image;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            name = (TextView) view.findViewById(R.id.name);
            date = (TextView) view.findViewById(R.id.date);
            dis = (TextView) view.findViewById(R.id.dis);
            image = (ImageView) view.findViewById(R.id.image);
        }
    }


    public ComplentViewAdapter(Context mcontext, List<ComplantGettersSetters> complaintList) {
        // The list is held, not copied: the screen removes a deleted row from it and notifies.
        this.complaintList = complaintList;
        this.mcontext = mcontext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.complent_view_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ComplantGettersSetters complaint = complaintList.get(position);
        holder.title.setText(complaint.getTitle());
        // The view with id name is filled from getMsg, and the view with id dis from getDis;
        // changing either getter changes what that line shows.
        holder.name.setText(complaint.getMsg());
        holder.date.setText(complaint.getDate());
        holder.dis.setText(complaint.getDis());
        // A null, empty or whitespace-only path counts as no picture. Both branches set the
        // visibility because rows are recycled: without the GONE branch, a row reused from a
        // complaint with a picture would keep showing that picture for one without.
        if (complaint.getImage() != null && complaint.getImage().trim().length() > 0) {
            holder.image.setVisibility(View.VISIBLE);
            Utilss.image(mcontext, holder.image, complaint.getImage());
        } else {
            holder.image.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return complaintList.size();
    }
}
