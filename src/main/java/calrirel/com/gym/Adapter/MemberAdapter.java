/*
 * Shows gym members with name, package label, joining date, a status line and photo, colouring a
 * status icon by how near the package is to ending. onBindViewHolder first resets the recycled
 * row's text, colours and icon filter. Then, for a non-blank membership code, it either shows the
 * remaining days and calls remaningDays to pick green, yellow or red, or marks the package expired
 * in red.
 */
package calrirel.com.gym.Adapter;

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

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MyViewHolder> {

    private List<GetMemberJson.Datum> memberList;
    private Context mcontext;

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


    public MemberAdapter(Context context, List<GetMemberJson.Datum> memberList) {
        this.memberList = memberList;
        mcontext = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.member_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final GetMemberJson.Datum member = memberList.get(position);
        holder.name.setText(member.name);
        // The package label comes from the membership code through the helper.
        holder.packagetype.setText(Utilss.member_Ship_Type(member.membership));
        holder.account.setText("Joined " + member.joiningDate);
        // A recycled row may still show an earlier member's status and red: both are reset first.
        holder.status.setText("");
        // The account line's colours serve as the neutral default that undoes any red left by an
        // earlier member.
        holder.status.setTextColor(holder.account.getTextColors());
        holder.name.setTextColor(holder.account.getTextColors());
        holder.status_image.clearColorFilter();

        // A blank membership leaves the status empty and the icon unfiltered. An active package
        // needs both membership and remainingDays to parse as integers, because Integer.parseInt
        // throws otherwise. Any package_status other than 1 is treated as expired.
        if (!member.membership.trim().equals("")) {
            if (member.package_status == 1) {
                holder.status.setText("Remaining " + member.remainingDays + " days");
                remaningDays(Integer.parseInt(member.membership), Integer.parseInt(member.remainingDays), holder.status_image, holder.name);
            } else {
                holder.status.setText("Package expired");
                holder.status.setTextColor(mcontext.getResources().getColor(R.color.red));
                holder.status_image.setColorFilter(mcontext.getResources().getColor(R.color.red));
            }


        }
        // Each bind animates the row to scale 1.0 on both axes with an accelerate-decelerate
        // curve.
        holder.main_layout.animate()
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .scaleX(1.0F)
                .scaleY(1.0F);
        Utilss.image(mcontext, holder.image_member, member.image);
    }

    // Package type 1 warns below 10 remaining days, other packages below 30
    private void remaningDays(int pak, int remainday, ImageView status_image, TextView textView) {
        // Zero or fewer days turns the icon and the name red, fewer than the threshold turns only
        // the icon yellow, and anything else turns the icon green. For example, package 1 with 7
        // days is yellow, package 3 with 25 days is yellow, and either with 0 days is red.
        if (pak == 1) {

            if (remainday < 10) {

                // Only this case recolours the name, which is why the bind resets the name colour
                // first.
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
            // Any code other than 1 uses the 30-day threshold, for example code 2 with 40 days is
            // green.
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
        return memberList.size();
    }
}
