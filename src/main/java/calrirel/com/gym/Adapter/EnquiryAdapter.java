package calrirel.com.gym.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import calrirel.com.gym.Models.GetEnqueryJson;
import calrirel.com.gym.R;

/**
 * The enquiries of a month: who asked, their phone, the trainer who took it and when. A tap shows
 * the full enquiry (handled by the screen).
 */
public class EnquiryAdapter extends RecyclerView.Adapter<EnquiryAdapter.MyViewHolder> {

    private List<GetEnqueryJson.EnquiryList> enquiryList;
    private Context mcontext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, phone, trainer, date;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            phone = (TextView) view.findViewById(R.id.phone);
            trainer = (TextView) view.findViewById(R.id.trainer);
            date = (TextView) view.findViewById(R.id.date);
        }
    }


    public EnquiryAdapter(Context context, List<GetEnqueryJson.EnquiryList> enquiryList) {
        // The screens pass Finds.context, which may be another screen; rows are inflated from
        // the RecyclerView's own context.
        this.enquiryList = enquiryList;
        this.mcontext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.enquiry_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final GetEnqueryJson.EnquiryList enquiry = enquiryList.get(position);
        holder.name.setText(enquiry.name);
        holder.phone.setText("Phone: " + enquiry.mobileNo);
        holder.trainer.setText("Trainer: " + enquiry.employeeName);
        holder.date.setText("Created at: " + enquiry.createdAt);
    }

    @Override
    public int getItemCount() {
        return enquiryList.size();
    }
}
