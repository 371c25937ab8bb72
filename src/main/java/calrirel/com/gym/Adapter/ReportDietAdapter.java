/*
 * Binds diet report rows. Each row shows start and end dates, the breakfast text, a round numbered
 * badge in a random color, and a strip of square letter tiles built by setImages, one tile per
 * comma-separated day in the entry's day string.
 */
package calrirel.com.gym.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;

import java.util.List;
import java.util.Random;

import calrirel.com.gym.Models.ReportDietJson;
import calrirel.com.gym.R;

public class ReportDietAdapter extends RecyclerView.Adapter<ReportDietAdapter.MyViewHolder> {

    private Context mcontext;
    private List<ReportDietJson.Diet> dietList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView start, end, diet;
        public ImageView image;
        public LinearLayout daysset;

        public MyViewHolder(View view) {
            super(view);
            start = (TextView) view.findViewById(R.id.start_date);
            end = (TextView) view.findViewById(R.id.end_date);
            diet = (TextView) view.findViewById(R.id.dit_report);
            image = (ImageView) view.findViewById(R.id.image);
            daysset = (LinearLayout) view.findViewById(R.id.daysset);
        }
    }


    public ReportDietAdapter(Context context, List<ReportDietJson.Diet> dietList) {
        this.dietList = dietList;
        this.mcontext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_repot_diet, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ReportDietJson.Diet diet = dietList.get(position);
        holder.start.setText("Start: " + diet.startDate);
        holder.end.setText("End: " + diet.expireDate);
        holder.diet.setText(diet.breakfast);


        Random rnd = new Random();
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        // The badge shows a 1-based count, so the item at position 0 shows 1.
        int number = position + 1;
        TextDrawable drawable = TextDrawable.builder().buildRound("" + number, color);
        holder.image.setImageDrawable(drawable);

        setImages(holder.daysset, diet.day);

    }

    /**
     * Clears the strip first, because a recycled row still holds the tiles of its previous item.
     * Empty pieces are skipped: "Mon,,Tue," splits into "Mon", "" and "Tue" (split drops the
     * trailing empty piece), which yields tiles M and T.
     */
    private void setImages(LinearLayout daysset, String day) {
        daysset.removeAllViews();
        String[] separated = day.split(",");
        for (int i = 0; separated.length > i; i++) {
            if (separated[i].isEmpty()) {
                continue;
            }
            // Converts 20 dp to pixels for the display density. At density 2.0 this gives 40 px;
            // the int cast truncates any fraction.
            float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, mcontext.getResources().getDisplayMetrics());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) pixels, (int) pixels);
            ImageView imageView = new ImageView(mcontext);
            imageView.setLayoutParams(layoutParams);
            TextDrawable drawable = TextDrawable.builder()
                    .buildRect(String.valueOf(separated[i].charAt(0)), mcontext.getResources().getColor(R.color.colorAccent));
            imageView.setImageDrawable(drawable);
            // The 10 px right padding spaces neighbouring tiles apart inside the strip.
            imageView.setPadding(0, 0, 10, 0);
            daysset.addView(imageView);
        }

    }

    @Override
    public int getItemCount() {
        return dietList.size();
    }
}
