/*
 * Lists a member's body measurements, one row per measurement record, using the
 * measurmentreports_row layout. The RecyclerView inflates rows in onCreateViewHolder and fills
 * them in onBindViewHolder from the list given to the constructor. getItemCount reports that
 * list's size, which bounds the positions bound.
 */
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

public class MeasurmentReportsAdapter extends RecyclerView.Adapter<MeasurmentReportsAdapter.MyViewHolder> {

    /**
     * Kept by reference, so when the caller changes this list it must also notify the adapter
     * before rows update.
     */
    private List<MemberReportsViewJson.Measurement> measurementList;
    private Context mcontext;

    /**
     * Holds a row's ten text views, each looked up once when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView date, weight, height, chest, lower_waist, upper_waist, thigh, forearms, biceps, fat;


        public MyViewHolder(View view) {
            super(view);
            date = (TextView) view.findViewById(R.id.date);
            weight = (TextView) view.findViewById(R.id.weight);
            height = (TextView) view.findViewById(R.id.height);
            chest = (TextView) view.findViewById(R.id.chest);
            lower_waist = (TextView) view.findViewById(R.id.lower_waist);
            upper_waist = (TextView) view.findViewById(R.id.upper_waist);
            thigh = (TextView) view.findViewById(R.id.thigh);
            biceps = (TextView) view.findViewById(R.id.biceps);
            forearms = (TextView) view.findViewById(R.id.forearms);
            fat = (TextView) view.findViewById(R.id.fat);

        }
    }


    public MeasurmentReportsAdapter(Context mcontext, List<MemberReportsViewJson.Measurement> measurementList) {
        this.measurementList = measurementList;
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
        final MemberReportsViewJson.Measurement measurement = measurementList.get(position);
        // Height and weight take their unit strings from the record, while the girth fields always
        // get a fixed inch suffix and fat gets a percent sign. String concatenation renders a null
        // field as the text null, so a null chest shows null inch.
        holder.date.setText(measurement.measure_date);
        holder.height.setText(measurement.height + " " + measurement.unit_height);
        holder.weight.setText(measurement.weight + " " + measurement.unit_weight);
        holder.chest.setText(measurement.chest + " inch");
        holder.lower_waist.setText(measurement.lower_waist + " inch");
        holder.upper_waist.setText(measurement.upper_waist + " inch");
        holder.thigh.setText(measurement.thigh + " inch");
        // forearms shows the arms field and biceps shows the bysaps field, so the view names and
        // data names differ here.
        holder.forearms.setText(measurement.arms + " inch");
        holder.biceps.setText(measurement.bysaps + " inch");
        holder.fat.setText(measurement.fat + " %");


    }

    @Override
    public int getItemCount() {
        return measurementList.size();
    }


}
