/*
 * Fills the rows of a member picker from GettersSettersNew entries: a name, a membership line and
 * a photo. onCreateViewHolder inflates dilog_new_row and keeps its three views. onBindViewHolder
 * always writes the name. It shows the membership and photo only when the entry has non-blank
 * values for them, and hides each view otherwise. The member list is held by reference and read on
 * every bind and count.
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
import calrirel.com.gym.Models.getters_setters.GettersSettersNew;
import calrirel.com.gym.R;

/**
 * Rows of the full-screen member picker: photo, name and membership. A tap picks the member
 * (handled by the dialog).
 */
public class DilogAdapterNew extends RecyclerView.Adapter<DilogAdapterNew.MyViewHolder> {

    private List<GettersSettersNew> memberList;
    private Context mcontext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, packagetype;
        public ImageView image;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            packagetype = (TextView) view.findViewById(R.id.packages);
            image = (ImageView) view.findViewById(R.id.image);
        }
    }


    public DilogAdapterNew(Context mcontext, List<GettersSettersNew> memberList) {
        this.memberList = memberList;
        this.mcontext = mcontext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dilog_new_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final GettersSettersNew member = memberList.get(position);
        holder.name.setText(member.getName());
        // Rows made with the short constructor have no membership and no photo.
        if (member.getMembership() != null && member.getMembership().trim().length() > 0) {
            // The stored value is passed through Utilss.member_Ship_Type, so a code such as "3"
            // shows as "Quarterly". A value not in its table, such as "24", is shown as it is.
            holder.packagetype.setText(Utilss.member_Ship_Type(member.getMembership()));
            holder.packagetype.setVisibility(View.VISIBLE);
        } else {
            holder.packagetype.setVisibility(View.GONE);
        }
        // As with the membership, the GONE branch keeps a recycled row from showing the previous
        // member's photo. The image string goes to Utilss.image as the full address, with nothing
        // added in front.
        if (member.getImage() != null && member.getImage().trim().length() > 0) {
            holder.image.setVisibility(View.VISIBLE);
            Utilss.image(mcontext, holder.image, member.getImage());
        } else {
            holder.image.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return memberList.size();
    }
}
