/*
 * Lists personal trainers and lets the member request one. onBindViewHolder fills each row and
 * wires its button to requestConfirmation, which shows a confirm dialog. On yes, the dialog builds
 * the request, and requestApi opens a progress dialog and posts through NetworkManager, passing
 * this adapter as the callback and 1 as the request tag. onSuccess and onFailure both close the
 * progress dialog. A success tagged 1 is parsed as a CommonResponce, and its message is shown as a
 * toast.
 */
package calrirel.com.gym.Adapter.new_adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import java.util.List;

import calrirel.com.gym.Cmd.JsonDeserializer;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.CommonResponce;
import calrirel.com.gym.Models.Trainers_list_Json;
import calrirel.com.gym.R;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class PtTrainerAdapter extends RecyclerView.Adapter<PtTrainerAdapter.MyViewHolder> implements NetworkManager.onCallback {
    private List<Trainers_list_Json.Datum> trainerList;
    private Context mcontext;
    /**
     * Prefix placed in front of each trainer's image value to form the value handed to
     * Utilss.image.
     */
    private String baseurl;

    /**
     * The which value is the tag given to requestApi. Only 1 is handled; any other tag just closes
     * the progress dialog.
     */
    @Override
    public void onSuccess(boolean status, String response, int which) {
        Utilss.dismissProgressDialog();
        switch (which) {
            case 1:
                // Parses the raw response and toasts its message whatever the status value.
                CommonResponce commonResponce = JsonDeserializer.deserializeJson(response, CommonResponce.class);
                Utilss.showCenterToast(mcontext, commonResponce.message);
                if (commonResponce.status == 1) {

                }
                break;
        }

    }

    /**
     * Only closes the progress dialog; no message is shown for a failed request.
     */
    @Override
    public void onFailure(boolean status, String response, int which) {
        Utilss.dismissProgressDialog();
    }

    /**
     * Caches each row's text views, trainer photo and request button.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView trainername, phone, total_pt, exprience, achivement, designation, ptAmpunt;
        public ImageView imagetrainer;
        public Button forpt;


        public MyViewHolder(View view) {
            super(view);
            trainername = (TextView) view.findViewById(R.id.trainername);
            phone = (TextView) view.findViewById(R.id.phone);
            total_pt = (TextView) view.findViewById(R.id.total_pt);
            exprience = (TextView) view.findViewById(R.id.exprience);
            achivement = (TextView) view.findViewById(R.id.achivement);
            designation = (TextView) view.findViewById(R.id.designation);
            ptAmpunt = (TextView) view.findViewById(R.id.ptamount);
            imagetrainer = (ImageView) view.findViewById(R.id.imagetrainer);
            forpt = (Button) view.findViewById(R.id.forpt);
        }
    }


    public PtTrainerAdapter(Context mcontext, List<Trainers_list_Json.Datum> trainerList, String baseurl) {
        this.trainerList = trainerList;
        this.mcontext = mcontext;
        this.baseurl = baseurl;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pt_trainer_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Trainers_list_Json.Datum trainer = trainerList.get(position);
        holder.trainername.setText(trainer.name);
        holder.phone.setText("Phone: " + trainer.mobileNo);
        // The currency resource sits directly before the amount with no space between them.
        holder.ptAmpunt.setText("P.T. amount: " + mcontext.getResources().getString(R.string.Rs) + trainer.ptAmount);
        holder.total_pt.setText("Total P.T. : " + trainer.total_pt);
        holder.exprience.setText("Experience: " + trainer.experience);
        holder.achivement.setText("Achievement: " + trainer.achievement);
        holder.designation.setText("Designation: " + trainer.designation);
        Utilss.image(mcontext, holder.imagetrainer, baseurl + trainer.image);
        // Each bind sets a new listener, replacing the one from the row's previous trainer. The
        // listener captures this row's trainer, so a click sends that trainer's id and P.T.
        // amount.
        holder.forpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestConfirmation(trainer.id, trainer.ptAmount);

            }
        });

    }

    /**
     * The dialog cannot be cancelled, so only its two buttons close it. Yes sends the request for
     * the given trainer id and amount; no just cancels the dialog.
     */
    public void requestConfirmation(final String id, final String amount) {
        AlertDialog.Builder alert = new AlertDialog.Builder(mcontext);
        alert.setCancelable(false);
        alert.setTitle("REQUEST FOR P.T.");
        alert.setMessage("Are you sure you want to REQUEST FOR PERSONAL TRAINER?");
        alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                RequestParams requestParams = new RequestParams();
                // member_id is read from SharedPref under AppString._ID when yes is tapped, and
                // start_date is the current date from Utilss.getCurrentDateMMDDYY.
                requestParams.put("member_id", SharedPref.getSP(AppString._ID));
                requestParams.put("trainer_id", id);
                requestParams.put("amount", amount);
                requestParams.put("start_date", Utilss.getCurrentDateMMDDYY());
                // Tag 1 routes the response to the only case onSuccess handles.
                requestApi(requestParams, "https://api.example/admin//Api/api.php?method=Add_PT_Trainer", 1);
            }
        });

        alert.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // close dialog
                dialog.cancel();
            }
        });
        alert.show();

    }

    /**
     * Opens the progress dialog before the call, and the callbacks dismiss it. Each call builds a
     * new NetworkManager and posts with Constant.VAL_POST.
     */
    private void requestApi(RequestParams requestParams, String URL, int responseState) {
        Utilss.progressDialog(mcontext, "Please wait...");
        NetworkManager manager = new NetworkManager();
        manager.callAPI(mcontext, Constant.VAL_POST, URL, requestParams, "Title for Dilog", this, true, responseState);
    }

    @Override
    public int getItemCount() {
        return trainerList.size();
    }

}
