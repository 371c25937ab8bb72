/*
 * Shows one diet plan per row of diet_view_row, binding each ViewDietJson.Datum at its position.
 * Every value gets a fixed label in front of it. The adapter keeps the caller's list itself, not a
 * copy, so later changes to that list appear once the caller notifies the adapter.
 */
package calrirel.com.gym.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import calrirel.com.gym.Models.ViewDietJson;
import calrirel.com.gym.R;

/**
 * The member's diet plans: the period and days of each plan and what to eat at every meal.
 */
public class DietViewAdapter extends RecyclerView.Adapter<DietViewAdapter.MyViewHolder> {

    private List<ViewDietJson.Datum> dietList;
    private Context mcontext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView start, end, days, breakfast, midmorning, lunch, afternoon, dinner, afterdinner;

        public MyViewHolder(View view) {
            super(view);
            start = (TextView) view.findViewById(R.id.start_date);
            end = (TextView) view.findViewById(R.id.end_date);
            days = (TextView) view.findViewById(R.id.days);
            breakfast = (TextView) view.findViewById(R.id.breakfast);
            midmorning = (TextView) view.findViewById(R.id.midmorning_snack);
            lunch = (TextView) view.findViewById(R.id.lunch);
            afternoon = (TextView) view.findViewById(R.id.afternoon_snack);
            dinner = (TextView) view.findViewById(R.id.dinner);
            afterdinner = (TextView) view.findViewById(R.id.afterdinner_snack);
        }
    }


    public DietViewAdapter(Context context, List<ViewDietJson.Datum> dietList) {
        this.dietList = dietList;
        this.mcontext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.diet_view_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ViewDietJson.Datum diet = dietList.get(position);
        // Each text is its label joined to the raw field value; for example, a plan whose day is
        // 30 shows "Days: 30", and the dates appear exactly as the reply gave them.
        holder.start.setText("Start: " + diet.startDate);
        holder.end.setText("End: " + diet.expireDate);
        holder.days.setText("Days: " + diet.day);
        holder.breakfast.setText("Breakfast: " + diet.breakfast);
        holder.midmorning.setText("Mid-morning snack: " + diet.midmorningSnack);
        holder.lunch.setText("Lunch: " + diet.lunch);
        holder.afternoon.setText("Afternoon snack: " + diet.afternoonSnack);
        holder.dinner.setText("Dinner: " + diet.dinner);
        holder.afterdinner.setText("After-dinner snack: " + diet.afterdinnerSnack);
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list passed in, so that list must not be null.
        return dietList.size();
    }
}
