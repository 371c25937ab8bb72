/*
 * Shows members on the reports screens using the member_item row, one row per member in the list
 * given to the constructor. onBindViewHolder writes the name, membership text and joining date,
 * then branches on package_status. With status 1, the status text comes from
 * Utilss.memberActiveNonActive and is coloured green or red, and remaningDays tints the icon by
 * days left. Otherwise the row reads Package expired, with red status text and a red icon. Each
 * row also animates to full scale and passes the member photo to Utilss.image.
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
import calrirel.com.gym.Models.GetMemberJson;
import calrirel.com.gym.R;

public class MemberAdaptersForReports extends RecyclerView.Adapter<MemberAdaptersForReports.MyViewHolder> {

    private List<GetMemberJson.Datum> memberList;
    private Context mcontext;

    /**
     * Caches each row's views; in this adapter account shows the joining date and status shows the
     * activity text.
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


    public MemberAdaptersForReports(Context mcontext, List<GetMemberJson.Datum> memberList) {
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
        final GetMemberJson.Datum member = memberList.get(position);
        holder.name.setText(member.name);
        // The name is only recoloured red on the expired path, so it is reset first: a recycled
        // row keeps no red from an earlier member.
        holder.name.setTextColor(holder.account.getTextColors());
        holder.packagetype.setText(Utilss.member_Ship_Type(member.membership));
        holder.account.setText("Joined " + member.joiningDate);
        // Only package_status 1 takes the day-count path; every other value, including 0, is shown
        // as expired.
        if (member.package_status == 1) {
            holder.status.setText("" + Utilss.memberActiveNonActive(member.remainingDays));
            // The colour follows the returned text, which is upper-cased before the comparison, so
            // active in any letter case is green. Any other text, including an empty string, turns
            // red.
            if (holder.status.getText().toString().toUpperCase().equals("ACTIVE")) {
                holder.status.setTextColor(mcontext.getResources().getColor(R.color.green));
            } else {
                holder.status.setTextColor(mcontext.getResources().getColor(R.color.red));
            }
            // Once membership is non-blank, both values must parse as whole numbers, or
            // Integer.parseInt throws NumberFormatException.
            if (!member.membership.trim().equals("")) {
                remaningDays(Integer.parseInt(member.membership), Integer.parseInt(member.remainingDays), holder.status_image, holder.name);
            }
        } else {
            holder.status.setText("Package expired");
            holder.status.setTextColor(mcontext.getResources().getColor(R.color.red));
            // On this path the name keeps the colour set above.
            holder.status_image.setColorFilter(mcontext.getResources().getColor(R.color.red));
        }
        // Animates the layout toward scale 1 on both axes; a row already at that scale shows no
        // visible movement.
        holder.main_layout.animate()
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .scaleX(1f)
                .scaleY(1f);
        Utilss.image(mcontext, holder.image_member, member.image);
    }

    // Colours the status icon: red when expired, yellow when close to expiry, green otherwise
    private void remaningDays(int pak, int remainday, ImageView status_image, TextView textView) {
        // The days-left limit is 10 for code 1 and 30 for any other code. For example, code 1 with
        // 9 days gives yellow, code 2 with 29 gives yellow and with 30 gives green, and 0 or fewer
        // days gives red for both the icon and the name.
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
        // The row count is the size of the list passed to the constructor.
        return memberList.size();
    }


}
