/*
 * Binds balance-sheet rows into a RecyclerView. Each row shows the creation date, and the member
 * income and employee salary prefixed with the Rs string resource. The earning and expenses fields
 * arrive as JSON array text, and setdata expands them into title and amount lines. Each row is
 * bound from its own Datum; nothing is shared between rows apart from the context used for the Rs
 * resource.
 */
package calrirel.com.gym.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import calrirel.com.gym.Models.ViewBlanceSheetJson;
import calrirel.com.gym.R;

public class BlanViewAdapter extends RecyclerView.Adapter<BlanViewAdapter.MyViewHolder> {

    private List<ViewBlanceSheetJson.Datum> sheetList;
/**
 * Used only to look up the Rs string resource while binding.
 */
private Context mcontext;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView createdate,member_income,employ_selary,earning,expenses;


        public MyViewHolder(View view) {
            super(view);

            createdate = (TextView)view.findViewById(R.id.createdate);
            member_income = (TextView)view.findViewById(R.id.member_income);
            employ_selary = (TextView)view.findViewById(R.id.employ_selary);
            earning = (TextView)view.findViewById(R.id.earning);
            expenses = (TextView)view.findViewById(R.id.expenses);
        }
    }


    public BlanViewAdapter(Context context, List<ViewBlanceSheetJson.Datum> sheetList) {
        this.sheetList = sheetList;
        mcontext=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.blance_view_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ViewBlanceSheetJson.Datum sheet = sheetList.get(position);

        holder.createdate.setText("Date: "+sheet.createdAt);

        holder.member_income.setText("Member Income: "+ mcontext.getResources().getString(R.string.Rs)+sheet.totalIncome);

        holder.employ_selary.setText("Employee Salary: "+ mcontext.getResources().getString(R.string.Rs)+sheet.totalSalary);

        setdata(sheet.earning,holder.earning);
        setdata(sheet.expenses,holder.expenses);

    }
        /**
         * Parses s as a JSONArray of objects that each have "Title" and "Amount", and writes them
         * as alternating lines. For example, [{"Title":"Rent","Amount":"500"}] gives "Rent", a
         * newline, the Rs string plus "500", and a newline. An empty array, or any JSONException
         * such as a missing key or malformed text, shows "No Record".
         */
        public void setdata(String s, TextView textView){


            try {
                JSONArray jArr = new JSONArray(s);
                if (jArr.length() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int count = 0; count < jArr.length(); count++) {
                        JSONObject obj = jArr.getJSONObject(count);
                        String title = obj.getString("Title");
                        String amount = obj.getString("Amount");

                        // getString converts a numeric Amount to text, so both quoted and bare
                        // numbers parse.
                        stringBuilder.append(title + "\n" + mcontext.getResources().getString(R.string.Rs) + amount + "\n");
                    }
                    // The newline after the last amount is kept in the displayed text.
                    textView.setText(stringBuilder);
                }else {
                    textView.setText("No Record");
                }
            }catch (JSONException e) {
                e.printStackTrace();
                textView.setText("No Record");
            }

        }

    @Override
    public int getItemCount() {
        return sheetList.size();
    }
}
