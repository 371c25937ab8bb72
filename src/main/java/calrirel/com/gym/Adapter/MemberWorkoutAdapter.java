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

    private List<MemberWorkoutJson.Datum> moviesList;
    private Context mcontext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView date;

        public MyViewHolder(View view) {
            super(view);
            date = (TextView) view.findViewById(R.id.date);
        }
    }


    public MemberWorkoutAdapter(Context context, List<MemberWorkoutJson.Datum> moviesList) {
        this.moviesList = moviesList;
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
        final MemberWorkoutJson.Datum movie = moviesList.get(position);
        holder.date.setText(movie.date);
    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }
}
