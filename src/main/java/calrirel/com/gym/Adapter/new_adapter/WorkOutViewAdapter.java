/*
 * Shows a list of workout records as RecyclerView rows, each filled with the name, the
 * HTML-rendered description, the type and an image. When a record has no image URL, the row shows
 * a tile with the name's first letter on a random colour; otherwise Utilss.image loads the URL
 * into the row's ImageView. Tapping a row passes its name and description to
 * Utilss.showalertDelete, and tapping the image passes the image value to Utilss.showImage. The
 * adapter keeps the caller's list by reference, so the caller must notify the adapter after
 * changing that list.
 */
package calrirel.com.gym.Adapter.new_adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;

import java.util.List;
import java.util.Random;

import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.GetWorkOutVendrorJson;
import calrirel.com.gym.R;

public class WorkOutViewAdapter extends RecyclerView.Adapter<WorkOutViewAdapter.MyViewHolder> {

    private List<GetWorkOutVendrorJson.Datum> workoutList;
    private Context mcontext;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, dis,type;
        public LinearLayout layout;
        public ImageView image_member;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            dis = (TextView) view.findViewById(R.id.dis);
            type = (TextView) view.findViewById(R.id.type);
            layout = (LinearLayout) view.findViewById(R.id.layout);
            image_member = (ImageView)view.findViewById(R.id.image_member);
        }
    }

    public WorkOutViewAdapter(Context context,List<GetWorkOutVendrorJson.Datum> workoutList) {
        this.workoutList     = workoutList;
        this.mcontext       = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.woekoutview_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The record is final so that both click listeners below capture the record for this bind,
        // not whichever record the recycled holder shows later.
        final GetWorkOutVendrorJson.Datum workout = workoutList.get(position);

        holder.name.setText(workout.workoutName);
        holder.dis.setText(Html.fromHtml(workout.description));
        holder.type.setText(workout.type);
        // Both null and the empty string count as no image, so neither case reaches the image
        // loader.
        if (workout.image == null || workout.image.equals("")) {
            // No image: show the first letter of the workout name on a random colour
            Random rnd = new Random();
            // A new colour is drawn on every bind, so a row's tile changes colour each time it is
            // rebound while scrolling. Alpha 255 makes the tile opaque, and each channel is picked
            // from 0 to 255.
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            // This needs a non-empty workoutName. For example, "push ups" gives the letter "P".
            TextDrawable drawable = TextDrawable.builder()
                    .buildRect(String.valueOf(workout.workoutName.toUpperCase().charAt(0)), color);
            holder.image_member.setImageDrawable(drawable);

        }
        else {
            Utilss.image(mcontext,holder.image_member,workout.image);
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


               Utilss.showalertDelete(workout.workoutName,workout.description,mcontext);
                }
        });

        holder.image_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utilss.showImage(mcontext,workout.image);
            }
        });
    }


    @Override
    public int getItemCount() {
        // The count is read from the shared list on each call, so it always matches the list's
        // current size.
        return workoutList.size();
    }


}
