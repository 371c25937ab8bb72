/*
 * Feeds a grid of dates to a RecyclerView from GettersSettersNew entries, each entry's name
 * holding the date text. Cells come from attendence_row and hold one TextView. Each bind writes
 * only that text, so any other field of an entry has no effect on its cell. The list is referenced
 * rather than copied, and getItemCount reads its size on every call.
 */
package calrirel.com.gym.Adapter.new_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import calrirel.com.gym.Models.getters_setters.GettersSettersNew;
import calrirel.com.gym.R;

/**
 * The days a trainer attended in the chosen month, one date per cell of the report's grid. Each
 * entry's name holds the date.
 */
public class AttendenceAdapter extends RecyclerView.Adapter<AttendenceAdapter.MyViewHolder> {

    private List<GettersSettersNew> attendanceList;
    private Context mcontext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView date;

        public MyViewHolder(View view) {
            super(view);
            date = (TextView) view.findViewById(R.id.date);
        }
    }


    public AttendenceAdapter(Context mcontext, List<GettersSettersNew> attendanceList) {
        this.attendanceList = attendanceList;
        this.mcontext = mcontext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.attendence_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final GettersSettersNew attendance = attendanceList.get(position);
        // getName is the only value read; whatever string the entry carries is shown unchanged.
        holder.date.setText(attendance.getName());
    }

    @Override
    public int getItemCount() {
        return attendanceList.size();
    }
}
