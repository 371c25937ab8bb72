/*
 * Turns each MemberWorkoutJson.Datum of a list into one grid cell that holds only its date text.
 * RecyclerView calls onCreateViewHolder to inflate member_workout_row and find its date view once.
 * It then calls onBindViewHolder for each visible position to write that entry's date, and
 * getItemCount to learn how many positions exist.
 */
package calrirel.com.gym.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import calrirel.com.gym.Models.MemberWorkoutJson;
import calrirel.com.gym.R;

/**
 * The dates of a member's list on the Attendence screen when it is opened for viewing only
 * (whitch 1), one date per cell of its grid.
 */
public class MemberWorkoutAdapter extends RecyclerView.Adapter<MemberWorkoutAdapter.MyViewHolder> {

    /**
     * The list is held by reference, not copied, so it must not be null, and changes made to it
     * elsewhere show only after the adapter is notified.
     */
    private List<MemberWorkoutJson.Datum> workoutList;
    private Context mcontext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView date;

        public MyViewHolder(View view) {
            super(view);
            // The view is looked up once per inflated row, so a recycled row is refilled without
            // searching its layout again.
            date = (TextView) view.findViewById(R.id.date);
        }
    }


    public MemberWorkoutAdapter(Context context, List<MemberWorkoutJson.Datum> workoutList) {
        this.workoutList = workoutList;
        this.mcontext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.member_workout_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final MemberWorkoutJson.Datum workout = workoutList.get(position);
        // The date field is shown as it is, with no formatting; a null date leaves the cell blank.
        holder.date.setText(workout.date);
    }

    @Override
    public int getItemCount() {
        return workoutList.size();
    }
}
