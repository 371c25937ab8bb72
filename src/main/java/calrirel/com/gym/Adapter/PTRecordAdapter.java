/*
 * Shows PtTrainersListJson.Datum records as rows with a picture, a name, a start date and an
 * amount. onCreateViewHolder inflates pt_record_row and keeps its four views in MyViewHolder.
 * onBindViewHolder fills them from the record at the position. It builds the picture address from
 * the base string given to the constructor and the record's image name, and loads it through
 * Utilss.image. The record list is held by reference, so getItemCount always reports its current
 * size.
 */
package calrirel.com.gym.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.PtTrainersListJson;
import calrirel.com.gym.R;

/**
 * The trainer's personal training records: the member's photo and name, the start date and the
 * amount. A tap shows the whole record (handled by the screen).
 */
public class PTRecordAdapter extends RecyclerView.Adapter<PTRecordAdapter.MyViewHolder> {

    private List<PtTrainersListJson.Datum> recordList;
    private Context mcontext;
    /**
     * Placed in front of each record's image name.
     */
    private String baseImageurl;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, start, amount;
        public ImageView image;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            start = (TextView) view.findViewById(R.id.start_date);
            amount = (TextView) view.findViewById(R.id.amount);
            image = (ImageView) view.findViewById(R.id.image);
        }
    }


    public PTRecordAdapter(Context context, List<PtTrainersListJson.Datum> recordList, String baseimgurl) {
        this.recordList = recordList;
        this.mcontext = context;
        // The base is stored once and reused for every row; onBindViewHolder adds no separator
        // between it and the image name, so it must end exactly where the name begins.
        this.baseImageurl = baseimgurl;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pt_record_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final PtTrainersListJson.Datum record = recordList.get(position);
        holder.name.setText(record.name);
        holder.start.setText("Start date: " + record.startDate);
        // The Rs string resource is placed between "Amount: " and a space. An amount of "500"
        // shows as "Amount: ", then that string, then " 500".
        holder.amount.setText("Amount: " + mcontext.getResources().getString(R.string.Rs) + " " + record.amount);
        // Utilss.image clears the view only for an empty or blank address; here the base always
        // comes first, so a non-empty base always triggers a load.
        Utilss.image(mcontext, holder.image, baseImageurl + record.image);
    }

    @Override
    public int getItemCount() {
        return recordList.size();
    }
}
