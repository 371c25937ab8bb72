/*
 * Renders workout days read-only, using the same workout_item layout as the editable list. The
 * header text comes from getDis, and getName holds a JSON array of exercises, each shown as a
 * bordered box. No listener is set on the remove area, so rows cannot be deleted here.
 */
package calrirel.com.gym.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import calrirel.com.gym.Models.DemoGetterSetter;
import calrirel.com.gym.Others.TextViewRegular;
import calrirel.com.gym.R;

public class WorkoutFregmentAdapter extends RecyclerView.Adapter<WorkoutFregmentAdapter.MyViewHolder> {

    private Context mcontext;
    private List<DemoGetterSetter> workoutList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, dis;
        public LinearLayout remove, workoutview;

        public MyViewHolder(View view) {
            super(view);
            remove = (LinearLayout) view.findViewById(R.id.remove_layout);
            workoutview = (LinearLayout) view.findViewById(R.id.workoutview);
        }
    }


    public WorkoutFregmentAdapter(Context context, List<DemoGetterSetter> workoutList) {
        this.workoutList = workoutList;
        this.mcontext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.workout_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int postion) {
        DemoGetterSetter workoutDay = workoutList.get(postion);

        // Converts 30 dp to pixels for the height of each exercise's image view.
        float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, mcontext.getResources().getDisplayMetrics());
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) pixels);


        // Shared by the header, each container and each exercise text, with pixel margins of 10
        // above and 20 below.
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins(0, 10, 0, 20);

        // a recycled holder still carries the views of its previous item
        holder.workoutview.removeAllViews();

        TextView daytextview = new TextViewRegular(mcontext);
        daytextview.setTextColor(Color.WHITE);
        daytextview.setLayoutParams(layoutParams3);
        daytextview.setTextSize(18);
        daytextview.setText(workoutDay.getDis());
        holder.workoutview.addView(daytextview);

        try {
            // Each object must carry reps, sets, time, rest and workout_name. A missing key or
            // unparsable text throws JSONException, which ends the loop with the exercises parsed
            // so far still displayed.
            JSONArray jArr = new JSONArray(workoutDay.getName());
            for (int count = 0; count < jArr.length(); count++) {
                JSONObject obj = jArr.getJSONObject(count);
                String reps = obj.getString("reps");
                String sets = obj.getString("sets");
                String time = obj.getString("time");
                String rest = obj.getString("rest");
                String workout = obj.getString("workout_name");
                TextView workouttextview = new TextViewRegular(mcontext);
                workouttextview.setPadding(20, 20, 20, 20);
                workouttextview.setTextSize(16);
                workouttextview.setTextColor(Color.WHITE);
                workouttextview.setLayoutParams(layoutParams3);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(workout + "\n");
                stringBuilder.append("Reps: " + reps + " Sets: " + sets + " Time: " + time + " Rest: " + rest);
                // The text reads the exercise name, a line break, then the reps, sets, time and
                // rest values, for example "Squat" and then "Reps: 10 Sets: 3 Time: 5 Rest: 1".
                workouttextview.setText("" + stringBuilder.toString());
                workouttextview.setBackgroundResource(R.drawable.rectboundary);

                LinearLayout linearLayout = new LinearLayout(mcontext);
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setLayoutParams(layoutParams3);

                // This image view gets no drawable; it only holds a 30 dp tall slot above the
                // exercise text.
                final ImageView imageView = new ImageView(mcontext);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                Random rnd = new Random();
                int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

                Log.d("Color", color + "");


                // The image slot is added before the text, so it appears above the text in the
                // vertical container.
                linearLayout.addView(imageView);
                linearLayout.addView(workouttextview);
                holder.workoutview.addView(linearLayout);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        return workoutList.size();
    }
}
