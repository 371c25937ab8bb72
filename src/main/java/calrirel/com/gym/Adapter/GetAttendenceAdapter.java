/*
 * Lists a member's attendance records in a RecyclerView, one row per record, each showing only the
 * record's date string as received, using the dietview_item layout.
 */
package calrirel.com.gym.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import calrirel.com.gym.Models.GetMemberAttendanceJson;
import calrirel.com.gym.R;

public class GetAttendenceAdapter extends RecyclerView.Adapter<GetAttendenceAdapter.MyViewHolder> {

    private List<GetMemberAttendanceJson.Datum> attendanceList;
/**
 * Kept from the constructor; binding never reads it.
 */
private Context mcontext;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView datetime;


        public MyViewHolder(View view) {
            super(view);
            datetime = (TextView) view.findViewById(R.id.datetime);
        }
    }


    public GetAttendenceAdapter(Context context, List<GetMemberAttendanceJson.Datum> attendanceList) {
        this.attendanceList = attendanceList;
        mcontext=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated into the parent without attaching, so RecyclerView can add them
        // itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dietview_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final GetMemberAttendanceJson.Datum attendance = attendanceList.get(position);

        // The date string is shown without any parsing or formatting, so the server decides its
        // form.
        String CurrentString =attendance.date;
        holder.datetime.setText(CurrentString);

    }

    @Override
    public int getItemCount() {
        return attendanceList.size();
    }
}
