/*
 * Lists GettersSettersNew entries, the states or the cities of one state, with one name per row
 * from state_city_row. Each bind writes only the entry's name, so the same adapter serves both
 * kinds of list. The adapter reads the list it was given on every bind and count. Switching from
 * states to cities therefore means changing that list's contents and notifying, or creating a new
 * adapter.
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
 * The states or the cities of a state to pick from, one name per row. A tap returns the choice
 * (handled by the screen).
 */
public class State_CityAdapter extends RecyclerView.Adapter<State_CityAdapter.MyViewHolder> {

    private List<GettersSettersNew> placeList;
    private Context mcontext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
        }
    }


    /**
     * Only this reference is read later; assigning a different list to a variable elsewhere is not
     * seen by the adapter.
     */
    public State_CityAdapter(Context mcontext, List<GettersSettersNew> placeList) {
        this.placeList = placeList;
        this.mcontext = mcontext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.state_city_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final GettersSettersNew place = placeList.get(position);
        // Only getName is shown; other fields of the entry play no part in the row.
        holder.name.setText(place.getName());
    }

    @Override
    public int getItemCount() {
        return placeList.size();
    }
}
