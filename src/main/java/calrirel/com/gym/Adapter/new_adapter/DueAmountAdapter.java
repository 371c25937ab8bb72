/*
 * Shows one row per member with a due balance, reusing the member_item layout. The constructor
 * keeps the caller's list and context. The RecyclerView then calls onCreateViewHolder to inflate
 * rows and onBindViewHolder to fill them, and getItemCount limits positions to the list size.
 * Binding writes the name, membership text, and total and due amounts. When a membership code is
 * present, remaningDays then tints the status icon, and sometimes the name, by the days left.
 */
package calrirel.com.gym.Adapter.new_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.getters_setters.DueAmountJson;
import calrirel.com.gym.R;

public class DueAmountAdapter extends RecyclerView.Adapter<DueAmountAdapter.MyViewHolder> {

    /**
     * Kept by reference from the constructor, so when the caller changes the list it must also
     * call one of this adapter's notify methods before rows show the change.
     */
    private List<DueAmountJson.Datum> memberList;
    private Context mcontext;

    /**
     * Looks up each row's child views once, when the row is inflated, so binding does not repeat
     * findViewById. In this adapter account shows the total amount and status shows the due
     * amount.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, account, packagetype, status;
        public ImageView image_member, status_image;
        public LinearLayout main_layout;


        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            account = (TextView) view.findViewById(R.id.accounts);
            packagetype = (TextView) view.findViewById(R.id.packages);
            status = (TextView) view.findViewById(R.id.status);
            image_member = (ImageView) view.findViewById(R.id.image_member);
            status_image = (ImageView) view.findViewById(R.id.status_image);
            main_layout = (LinearLayout) view.findViewById(R.id.main_layout);

        }
    }


    public DueAmountAdapter(Context mcontext, List<DueAmountJson.Datum> memberList) {
        this.memberList = memberList;
        this.mcontext = mcontext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.member_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Row views are recycled, and the name colour is only set on the red path, so it is reset
        // first: a reused row keeps no red text from an earlier member.
        final DueAmountJson.Datum member = memberList.get(position);
        holder.name.setText(member.name);
        holder.name.setTextColor(holder.account.getTextColors());
        holder.packagetype.setText(Utilss.member_Ship_Type(member.membership));
        holder.account.setText("Total amount:  "+member.totalPayment);
        holder.status.setText("Due amount:  "+member.dueAmount);
        // Once membership is non-blank, both membership and remainingDays must parse as whole
        // numbers, or Integer.parseInt throws NumberFormatException. A blank membership skips the
        // tint, so the icon keeps whatever filter it already had.
        if (!member.membership.trim().equals("")) {
            remaningDays(Integer.parseInt(member.membership), Integer.parseInt(member.remainingDays), holder.status_image, holder.name);
        }
        // Animates the row layout toward scale 1 on both axes; a row already at that scale shows
        // no visible movement.
        holder.main_layout.animate()
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .scaleX(1f)
                .scaleY(1f);
        // Hands the context, the photo view and the member's image value to Utilss.image for the
        // member photo.
        Utilss.image(mcontext, holder.image_member, member.image);
    }

    // Colours the status icon: red when expired, yellow when close to expiry, green otherwise
    private void remaningDays(int pak, int remainday, ImageView status_image, TextView textView) {
        // The threshold depends on the code: 1 uses 10 days and any other value uses 30. For
        // example, code 1 with 5 days gives yellow, code 1 with 12 gives green, code 3 with 20
        // gives yellow, and 0 or negative days gives red, with the name also turned red.
        if (pak == 1) {
            if (remainday < 10) {
                if (remainday == 0 || remainday < 0) {
                    status_image.setColorFilter(mcontext.getResources().getColor(R.color.red));
                    textView.setTextColor(mcontext.getResources().getColor(R.color.red));
                } else {
                    status_image.setColorFilter(mcontext.getResources().getColor(R.color.yellow));
                }
            } else {
                status_image.setColorFilter(mcontext.getResources().getColor(R.color.green));
            }
        } else {
            if (remainday < 30) {
                if (remainday == 0 || remainday < 0) {
                    status_image.setColorFilter(mcontext.getResources().getColor(R.color.red));
                    textView.setTextColor(mcontext.getResources().getColor(R.color.red));
                } else {
                    status_image.setColorFilter(mcontext.getResources().getColor(R.color.yellow));
                }
            } else {
                status_image.setColorFilter(mcontext.getResources().getColor(R.color.green));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list passed to the constructor.
        return memberList.size();
    }


}
