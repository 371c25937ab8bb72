package calrirel.com.gym.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.List;

import calrirel.com.gym.DemoUse.MultiselectionModel;
import calrirel.com.gym.R;

/**
 * Rows of the multi-select dialog: one checkbox per entry. Ticking a box sets the entry's
 * selection flag, which the dialog reads when it is submitted.
 */
public class MultiSelectAdapter extends RecyclerView.Adapter<MultiSelectAdapter.MyViewHolder> {

    private List<MultiselectionModel> optionList;
    private Context mcontext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CheckBox select;

        public MyViewHolder(View view) {
            super(view);
            select = (CheckBox) view.findViewById(R.id.select);
        }
    }


    public MultiSelectAdapter(List<MultiselectionModel> optionList, Context context) {
        this.optionList = optionList;
        this.mcontext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.multi_select_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final MultiselectionModel option = optionList.get(position);
        holder.select.setText(option.get_name());
        // The old listener is removed first, so restoring the state of a recycled row does not
        // change the entry it showed before.
        holder.select.setOnCheckedChangeListener(null);
        holder.select.setChecked(option.isMyselection());
        holder.select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                option.setMyselection(isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return optionList.size();
    }
}
