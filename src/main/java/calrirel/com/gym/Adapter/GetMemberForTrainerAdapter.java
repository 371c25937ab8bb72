/*
 * Lists a trainer's members, each with name and photo. The photo address is built by joining
 * BaseUrl to the member's image path and loading it through Utilss.image. The list and base are
 * fixed at construction, and each bind reads one Datum by position.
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
import calrirel.com.gym.Models.GetTrainerMemberListJson;
import calrirel.com.gym.R;

public class GetMemberForTrainerAdapter extends RecyclerView.Adapter<GetMemberForTrainerAdapter.MyViewHolder> {

    private List<GetTrainerMemberListJson.Datum> memberList;
    private Context mcontext;
    /**
     * Prefix joined directly in front of each image path with no separator added.
     */
    private String BaseUrl;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView image_member;


        public MyViewHolder(View view) {
            super(view);

            name = (TextView)view.findViewById(R.id.name_member);
            image_member =(ImageView)view.findViewById(R.id.image_member);
        }
    }


    public GetMemberForTrainerAdapter(Context context, List<GetTrainerMemberListJson.Datum> memberList,String base) {
        this.memberList = memberList;
        mcontext=context;
        BaseUrl=base;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.getmemberfortainer_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final GetTrainerMemberListJson.Datum member = memberList.get(position);

        holder.name.setText(member.mName);
        // Plain string joining, for example a base of "img/" and a path of "p1.jpg" give
        // "img/p1.jpg"; a missing slash on either side would merge the two parts.
        Utilss.image(mcontext,holder.image_member,BaseUrl+member.mImage);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed to the constructor.
        return memberList.size();
    }
}
