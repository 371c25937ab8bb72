/*
 * Shows workout days. Each row has a date and day header followed by one bordered box per
 * exercise, parsed from the JSON array string in workoutName. Every bind rebuilds these views in
 * code. Tapping the remove area posts a delete with the day's id through getworkoutRequest, and
 * the row leaves the list only when the response status is 1.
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
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import calrirel.com.gym.Cmd.JsonDeserializer;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.VendorLoginJson;
import calrirel.com.gym.Models.WorkoutsJson;
import calrirel.com.gym.Others.TextViewRegular;
import calrirel.com.gym.R;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class WorkoutAdapter extends RecyclerView.Adapter<WorkoutAdapter.MyViewHolder> {

    private Context mcontext;
    private List<WorkoutsJson.Datum> workoutList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, dis;
        public LinearLayout remove, workoutview;
        public MyViewHolder(View view) {
            super(view);
            remove = (LinearLayout) view.findViewById(R.id.remove_layout);
            workoutview = (LinearLayout) view.findViewById(R.id.workoutview);
        }
    }


    public WorkoutAdapter(Context context, List<WorkoutsJson.Datum> workoutList) {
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
    public void onBindViewHolder(MyViewHolder holder, final int postion) {
        final WorkoutsJson.Datum workoutDay = workoutList.get(postion);

        // The listener keeps the position from bind time. The notifyDataSetChanged call after a
        // removal rebinds every row, which refreshes these captured positions.
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getworkoutRequest(workoutDay.id, postion);
            }
        });


        // Converts 30 dp to pixels to give each exercise's image view its fixed height.
        float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, mcontext.getResources().getDisplayMetrics());
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) pixels);


        // One LayoutParams object is shared by the header, each container and each exercise text.
        // Its margins are in pixels: 10 above and 20 below.
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins(0, 10, 0, 20);

        // a recycled holder still carries the views of its previous item
        holder.workoutview.removeAllViews();

        TextView daytextview = new TextViewRegular(mcontext);
        daytextview.setTextColor(Color.WHITE);
        daytextview.setLayoutParams(layoutParams3);
        daytextview.setTextSize(18);
        daytextview.setText("Date: " + workoutDay.date + "\nDay: " + workoutDay.day);
        holder.workoutview.addView(daytextview);

        try {
            // Expects an array of objects, each with the keys reps, sets, time, rest and
            // workout_name. For example,
            // {"reps":"10","sets":"3","time":"5","rest":"1","workout_name":"Squat"} renders as
            // "Squat" on one line and "Reps: 10 Sets: 3 Time: 5 Rest: 1" on the next. A missing
            // key or bad JSON throws, which ends the loop; exercises added before the error stay
            // on screen.
            JSONArray jArr = new JSONArray(workoutDay.workoutName);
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
                workouttextview.setText("" + stringBuilder.toString());
                workouttextview.setBackgroundResource(R.drawable.rectboundary);

                LinearLayout linearLayout = new LinearLayout(mcontext);
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setLayoutParams(layoutParams3);

                // No drawable is set on this image view, so it only occupies its 30 dp slot above
                // the text.
                final ImageView imageView = new ImageView(mcontext);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                Random rnd = new Random();
                int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

                Log.d("Color", color + "");


                linearLayout.addView(imageView);
                linearLayout.addView(workouttextview);
                holder.workoutview.addView(linearLayout);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the workout id to the address returned by NetworkManager.apiUrl and reads the reply
     * with the VendorLoginJson model. On status 1 the row at the given position is removed. On
     * failure the progress dialog closes and a Try Again toast is shown.
     */
    private void getworkoutRequest(int id, final int position) {
        Utilss.progressDialog(mcontext, "Please wait...");
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("id", id);
        client.post(NetworkManager.apiUrl("https://gym-api.example/admin//Api/api.php?method=delete_vendor_workouts"), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                Utilss.dismissProgressDialog();
                // Decodes the response bytes with the platform default charset.
                String str = new String(response);
                VendorLoginJson get_Json = JsonDeserializer.deserializeJson(str, VendorLoginJson.class);
                if (get_Json.status == 1) {
                    // Uses the position captured when the row was bound.
                    workoutList.remove(position);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Utilss.dismissProgressDialog();
                Toast.makeText(mcontext, "Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return workoutList.size();
    }
}
