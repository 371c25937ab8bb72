/*
 * Fills member_item rows with trainer data: name, joining date, total pt, a photo loaded from the
 * base URL plus the trainer's image path, and a block-status icon chosen by blockAndUnblock. The
 * layout's status text is always hidden for trainers.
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
import calrirel.com.gym.Models.Trainers_list_Json;
import calrirel.com.gym.R;

public class TrainerAdapter extends RecyclerView.Adapter<TrainerAdapter.MyViewHolder> {

    private Context mcontext;
    private List<Trainers_list_Json.Datum> trainerList;
    private String baseImageurl;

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


    public TrainerAdapter(Context context, List<Trainers_list_Json.Datum> trainerList, String baseimgurl) {
        this.trainerList = trainerList;
        this.mcontext = context;
        this.baseImageurl=baseimgurl;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.member_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Trainers_list_Json.Datum trainer = trainerList.get(position);
        holder.name.setText(trainer.name);
        holder.packagetype.setText("Joining date: " + trainer.joiningDate);
        holder.account.setText("Total pt: " + trainer.total_pt);
        holder.status.setVisibility(View.GONE);
        // Animates the row's scale toward 1.0 on both axes. A row that is already at full size
        // shows no visible change.
        holder.main_layout.animate()
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .scaleX(1.0f).scaleY(1.0f);

        blockAndUnblock(trainer.blockStatus, holder.status_image);

        // The photo address is the base URL and the image path joined with no separator added.
        Utilss.image(mcontext, holder.image_member, baseImageurl + trainer.image);

    }


       /**
        * Maps a status code to an icon: 0 gives the red block icon, 1 gives the green unblock
        * icon, and any other value hides the icon. Visibility is set first so that a recycled row
        * hidden by an earlier bind shows the icon again.
        */
       public void blockAndUnblock(int ststus, ImageView statusimage) {
        statusimage.setVisibility(View.VISIBLE);
        if (ststus == 0) {
            statusimage.setImageResource(R.drawable.block);
            statusimage.setColorFilter(mcontext.getResources().getColor(R.color.red));
        } else if (ststus == 1) {
            statusimage.setImageResource(R.drawable.unblock);
            statusimage.setColorFilter(mcontext.getResources().getColor(R.color.green));
        } else {
            statusimage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return trainerList.size();
    }
}
