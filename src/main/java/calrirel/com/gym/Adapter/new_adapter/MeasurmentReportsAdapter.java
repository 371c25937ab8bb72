package calrirel.com.gym.Adapter.new_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import calrirel.com.gym.Models.MemberReportsViewJson;
import calrirel.com.gym.R;

/**
 * Shows one row per measurement entry, with the values followed by their units.
 */
public class MeasurmentReportsAdapter extends RecyclerView.Adapter<MeasurmentReportsAdapter.MyViewHolder> {

    private List<MemberReportsViewJson.Measurement> moviesList;
    private Context mcontext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView date, w, h, c, l_w, u_w, t, f_a, b, fat;


        public MyViewHolder(View view) {
            super(view);
            date = (TextView) view.findViewById(R.id.date);
            w = (TextView) view.findViewById(R.id.weight);
            h = (TextView) view.findViewById(R.id.height);
            c = (TextView) view.findViewById(R.id.chest);
            l_w = (TextView) view.findViewById(R.id.lower_waist);
            u_w = (TextView) view.findViewById(R.id.upper_waist);
            t = (TextView) view.findViewById(R.id.thigh);
            b = (TextView) view.findViewById(R.id.biceps);
            f_a = (TextView) view.findViewById(R.id.forearms);
            fat = (TextView) view.findViewById(R.id.fat);

        }
    }


    public MeasurmentReportsAdapter(Context mcontext, List<MemberReportsViewJson.Measurement> moviesList) {
        this.moviesList = moviesList;
        this.mcontext = mcontext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.measurmentreports_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final MemberReportsViewJson.Measurement movie = moviesList.get(position);
        // Height and weight carry the units sent by the server, while the girth fields are always
        // labelled in inches.
        holder.date.setText(movie.measure_date);
        holder.h.setText(movie.height + " " + movie.unit_height);
        holder.w.setText(movie.weight + " " + movie.unit_weight);
        holder.c.setText(movie.chest + " inch");
        holder.l_w.setText(movie.lower_waist + " inch");
        holder.u_w.setText(movie.upper_waist + " inch");
        holder.t.setText(movie.thigh + " inch");
        // The forearms row is filled from the arms field.
        holder.f_a.setText(movie.arms + " inch");
        holder.b.setText(movie.bysaps + " inch");
        // Fat is shown as a percentage.
        holder.fat.setText(movie.fat + " %");


    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }


}
