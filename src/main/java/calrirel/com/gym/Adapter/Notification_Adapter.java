/*
 * Shows a list of notifications, each with a title, an optional description, and either a loaded
 * image or a round letter badge. Tapping a row opens an alert with its text unless type is 2. When
 * type is 1 a delete icon is shown. Deleting goes through several steps that share deletePosition:
 * the delete click stores the row position, DilogClick asks for confirmation, startApi and
 * requestApi post the request with this adapter as the callback, and onSuccess removes the stored
 * row once the server reports status 1.
 */
package calrirel.com.gym.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.Random;

import calrirel.com.gym.Cmd.JsonDeserializer;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.CommonResponce;
import calrirel.com.gym.Models.DemoGetterSetter;
import calrirel.com.gym.R;
import calrirel.com.gym.fm.DilogSimple;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class Notification_Adapter extends RecyclerView.Adapter<Notification_Adapter.MyViewHolder> implements NetworkManager.onCallback {

    private Context mcontext;
    private List<DemoGetterSetter> notificationList;
    private int type;
    /**
     * Row index written by the delete click and read back in onSuccess, because the network
     * callback carries no position of its own.
     */
    private int deletePosition;
    /**
     * Held in a field so the button listeners, which are built before create() returns the dialog,
     * can dismiss it.
     */
    AlertDialog alertDialog;

    @Override
    public void onSuccess(boolean success, String response, int which) {
        // Every reply closes the progress dialog opened in requestApi. The row is dropped only
        // when the parsed status is 1, so any other status leaves the list unchanged.
        Utilss.dismissProgressDialog();
        CommonResponce commonResponce=JsonDeserializer.deserializeJson(response,CommonResponce.class);
        if(commonResponce.status==1){
            notificationList.remove(deletePosition);
            // Rebinding every row refreshes the positions captured by each delete listener so they
            // match the shortened list.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(boolean success, String response, int which) {
        // On failure only the progress dialog closes, and the notification stays in the list.
        Utilss.dismissProgressDialog();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, dis;
        public ImageView image;
        public LinearLayout layout;
        public ImageView delete;
        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            dis = (TextView) view.findViewById(R.id.dis);
            image = (ImageView) view.findViewById(R.id.image);
            delete = (ImageView) view.findViewById(R.id.delete);
            layout= (LinearLayout) view.findViewById(R.id.layout);
        }
    }


    public Notification_Adapter(Context context, List<DemoGetterSetter> notificationList,int type) {
        this.notificationList = notificationList;
        this.mcontext=context;
        this.type=type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.noti_item, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder,final int position) {
        final DemoGetterSetter notification = notificationList.get(position);
        holder.name.setText(notification.getName());

        // The icon is made visible only for type 1. For other types its visibility is whatever the
        // noti_item layout declares.
        if (type==1){
            holder.delete.setVisibility(View.VISIBLE);
        }
        // The description is hidden when it is null or empty. The else branch shows it again, so a
        // recycled row that hid it earlier displays the text.
        if(notification.getDis()==null||notification.getDis().equals("")||notification.getDis().length()==0){
            holder.dis.setVisibility(View.GONE);
        }else {
            holder.dis.setVisibility(View.VISIBLE);
            holder.dis.setText(""+notification.getDis());
        }

        if(notification.getImage()!=null&&!notification.getImage().equals("")) {
            Utilss.image(mcontext,holder.image,notification.getImage());
        }
        else {
            // With no image URL, a round badge is built from the first character of the name, so
            // the name must be non-empty here. A new random color is picked on every bind, so the
            // badge color can change when the row is rebound.
            Random rnd = new Random();
            // Alpha is fixed at 255, making the color opaque. Each channel comes from
            // nextInt(256), which gives 0 to 255 because its bound is exclusive.
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            TextDrawable drawable = TextDrawable.builder()
                    .buildRound(String.valueOf(notification.getName().charAt(0)), color);
            holder.image.setImageDrawable(drawable);
        }
        // Rows of type 2 get no tap listener and open no alert.
        if (type!=2) {
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DilogSimple.showAlert(mcontext, notification.getName(), notification.getDis());
                }
            });
        }
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               deletePosition=position;
                DilogClick(deletePosition,notification.getId());
            }
        });
    }

    /**
     * Builds a confirmation dialog for one notification id. Only the button labelled Delete calls
     * startApi; the Cancel button just closes the dialog.
     */
    private void DilogClick(final int position, final String noti_Id) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mcontext);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle("Delete");
        alertDialogBuilder
                .setMessage("Do you want to Delete");
        // The Delete label sits on the negative button and Cancel on the positive one, so the
        // button order on screen follows the platform's placement of these roles.
        alertDialogBuilder.setNegativeButton("Delete",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        alertDialog.dismiss();
                        startApi(noti_Id);
                    }
                });
        alertDialogBuilder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                alertDialog.dismiss();
            }
        });
        alertDialog = alertDialogBuilder.create();
        // Back presses and outside touches do not close the dialog, so the user has to pick one of
        // the two buttons.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Sends the notification id plus one owner id taken from the saved role. For example, if the
     * saved selection equals AppString.VENDOR, the request carries the notification id and
     * vendor_id set to the stored _ID. If no role matches, only the notification id is sent.
     */
    private void startApi(String notiId) {
        RequestParams requestParams= new RequestParams();
        requestParams.put("nofification_id",notiId);
        if(SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.MEMBER)){
            requestParams.put("member_id",SharedPref.getSP(AppString._ID));
        }else if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.VENDOR)){
            requestParams.put("vendor_id",SharedPref.getSP(AppString._ID));
        }else if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.TRAINER)){
            requestParams.put("trainer_id",SharedPref.getSP(AppString._ID));
        }
        // The value 1 is passed through as which and reaches onSuccess and onFailure unchanged.
        requestApi(requestParams, "https://gym-api.example/admin//Api/api.php?method=Delete_Notifications",1);
    }

    private void requestApi(RequestParams requestParams, String path,int which) {
        // The progress dialog opened here is closed by onSuccess or onFailure.
        Utilss.progressDialog(mcontext,"please wait...");
        NetworkManager networkManager= new NetworkManager();
        networkManager.callAPI(mcontext, Constant.VAL_POST,path,requestParams,"Title for Dilog", this,true,which);
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }
}
