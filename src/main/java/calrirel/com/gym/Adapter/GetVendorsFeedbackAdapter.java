package calrirel.com.gym.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import calrirel.com.gym.Models.ReviewJson;
import calrirel.com.gym.R;

/**
 * The members' feedback to the gym: name, rating, comment and date of each review.
 */
public class GetVendorsFeedbackAdapter extends RecyclerView.Adapter<GetVendorsFeedbackAdapter.MyViewHolder> {

    private List<ReviewJson.Datum> moviesList;
    private Context mcontext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, rating, comment, date;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            rating = (TextView) view.findViewById(R.id.rating);
            comment = (TextView) view.findViewById(R.id.comment);
            date = (TextView) view.findViewById(R.id.date);
        }
    }


    public GetVendorsFeedbackAdapter(Context context, List<ReviewJson.Datum> moviesList) {
        this.moviesList = moviesList;
        this.mcontext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.get_vendors_feedback_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ReviewJson.Datum movie = moviesList.get(position);
        holder.name.setText(movie.name);
        holder.rating.setText("Rating: " + movie.rating);
        holder.comment.setText(movie.comment);
        holder.date.setText(movie.date);
    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }
}
