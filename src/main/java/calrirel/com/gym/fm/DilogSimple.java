/*
 * Builds and shows the app's dialogs: confirm boxes, full-screen list pickers, a forgot-password
 * form, a feedback form, a year and month spinner picker, a multi-select list, a due-payment entry
 * and a delete prompt. Each method reports the user's choice through a small callback interface,
 * echoing back the caller's `which` code so that one listener can tell several dialogs apart.
 * Several methods share the static `alertDialog`, which their button handlers close. The list
 * pickers replace the static `Finds.RECYCLERVIEW` and `CmdAdapter` adapter fields each time they
 * open. `dismissDialog` reaches only the dialog kept in the `dialog` field, which only
 * `forgotpassDilogfullscreen` assigns.
 */
package calrirel.com.gym.fm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import calrirel.com.gym.Adapter.DilogAdapter;
import calrirel.com.gym.Adapter.MultiSelectAdapter;
import calrirel.com.gym.Adapter.new_adapter.DilogAdapterNew;
import calrirel.com.gym.Cmd.CmdAdapter;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.DemoUse.MultiselectionModel;
import calrirel.com.gym.Models.DemoGetterSetter;
import calrirel.com.gym.Models.getters_setters.GettersSettersNew;
import calrirel.com.gym.Others.RecyclerTouchListener;
import calrirel.com.gym.R;

public class DilogSimple {

    /**
     * Assigned only by forgotpassDilogfullscreen; the other full-screen methods use a local of the
     * same name, so dismissDialog cannot close those.
     */
    private Dialog dialog;
    /**
     * Filled by the spinner listeners in dilogYearAnDMonthSpinner and read when OK is pressed.
     * They are not reset at the start of a call, so they keep earlier picks until the spinners
     * report new ones, and stay empty if a spinner never reports a selection.
     */
    private String getyear="";
    private String getmonth="";

    /**
     * Holds the context of the latest call on this instance; the forgot-password and multi-select
     * handlers read it when a button is clicked.
     */
    private Context mContext;
    private AlertDialog.Builder builder;
    /**
     * Shared by the static methods and by the instance methods that build an AlertDialog; each
     * assigns it before show, and its button handlers dismiss the dialog through this field.
     */
    public static AlertDialog alertDialog;

    /**
     * Two-button confirm: OK calls onPositiveButton(true, which) and CANCEL calls
     * onNegativeButton(false, which). No cancel listener is set, so closing with back or an
     * outside tap calls neither.
     */
    public void callDiloge(Context mContext, String tittle,String messg  , final onCallback listener, final int which) {
        this.mContext = mContext;
        // The ContextThemeWrapper applies MyAlertDialogStyle to this dialog only, whatever theme
        // the caller's context has.
        builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.MyAlertDialogStyle));
        builder.setTitle(tittle);
        builder.setMessage(messg)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        listener.onPositiveButton(true, which);
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        listener.onNegativeButton(false, which);

                    }
                });
        builder.create().show();

    }

    /**
     * Same flow as callDiloge, but the positive button reads "Save".
     */
    public void callDiloge2(Context mContext, String tittle,String messg  , final onCallback listener, final int which)
    {
        this.mContext = mContext;
        builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.MyAlertDialogStyle));
        builder.setTitle(tittle);
        builder.setMessage(messg)
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        listener.onPositiveButton(true, which);
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        listener.onNegativeButton(false, which);

                    }
                });
        builder.create().show();
    }

    /**
     * Has a single OK button, so only onPositiveButton is ever called from this dialog.
     */
    public void callDilogeOk(Context mContext, String tittle,String messg  , final onCallback listener, final int which) {
        this.mContext = mContext;
        builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.MyAlertDialogStyle));
        builder.setTitle(tittle);
        builder.setMessage(messg)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        listener.onPositiveButton(true, which);
                    }
                });
        builder.create().show();

    }

    /**
     * Full-screen single-choice picker over `add`. The dialog cannot be cancelled, so it ends only
     * through a row tap, which reports (true, name, position, which), or through the close image,
     * which reports (false, "", 0, which).
     */
    public void callDilogefullscreen(Context mContext, String tittle,String messg  , final onCallbacklist listener, final int which,final List<DemoGetterSetter> add) {
        this.mContext = mContext;
        final Dialog dialog = new Dialog(mContext, R.style.AppTheme);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.fragment_dialog);

        TextView textView=dialog.findViewById(R.id.dilogtext);
        textView.setText(tittle);
        // Storing the recycler and adapter in static fields replaces those of any picker opened
        // earlier, so code that reads Finds.RECYCLERVIEW or CmdAdapter.dilogAdapter afterwards
        // sees this dialog's list.
        Finds.RECYCLERVIEW = (RecyclerView)dialog.findViewById(R.id.recycler);
        RecyclerView.LayoutManager mLayoutManager=new LinearLayoutManager(mContext);
        Finds.RECYCLERVIEW.setLayoutManager(mLayoutManager);
        Finds.RECYCLERVIEW.setItemAnimator(new DefaultItemAnimator());
        CmdAdapter.dilogAdapter=new DilogAdapter(mContext,add);
        CmdAdapter.dilogAdapter.notifyDataSetChanged();
        Finds.RECYCLERVIEW.setAdapter(CmdAdapter.dilogAdapter);

        Finds.RECYCLERVIEW.addOnItemTouchListener(new RecyclerTouchListener(mContext, Finds.RECYCLERVIEW, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The tapped position indexes `add` directly, which relies on the adapter showing
                // `add` in order; tapping the third row sends add.get(2).getName() and 2.
                listener.onSelect(true,add.get(position).getName(),position,which);
                dialog.dismiss();

            }
            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        ImageView dilogimage=dialog.findViewById(R.id.dilogimage);

        dilogimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(false,"",0,which);
                dialog.dismiss();
            }
        });
        // The animation style is set on the window attributes before show so that it applies when
        // the dialog opens.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        dialog.show();
    }

    /**
     * Shows the forgot-password form. Submit does not close the dialog; it stays open until the
     * close image is tapped or the caller calls dismissDialog, which works because this dialog is
     * kept in the field.
     */
    public void forgotpassDilogfullscreen(Context mContext, String tittle, final onCallbacklist listener, final int which) {
        this.mContext = mContext;
         dialog = new Dialog(mContext, R.style.AppTheme);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.forgot_password);
        TextView textView=dialog.findViewById(R.id.dilogtext);
        textView.setText(tittle);
        final EditText forgot_input_email=dialog.findViewById(R.id.forgot_input_email);
        forgot_input_email.setText("");
        final Button forgot_submit=dialog.findViewById(R.id.forgot_submit);
        ImageView dilogimage=dialog.findViewById(R.id.dilogimage);

        forgot_submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                if(forgot_input_email.getText().toString().trim().equals(""))
                {
                    Utilss.showCenterToast(DilogSimple.this.mContext,"enter your email");
                }else
                {
                    // On this path the callback gets status false, position 0 and the email as the
                    // message.
                    listener.onSelect(false,forgot_input_email.getText().toString().trim(),0,which);
                }
            }
        });
        // Closing here sends no callback, so the listener cannot tell a close from no action.
        dilogimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        dialog.show();
    }




    /**
     * The null check covers calls made before forgotpassDilogfullscreen has ever run.
     */
    public void dismissDialog()
    {

        if(dialog !=null) {
            dialog.dismiss();
        }
    }
    /**
     * Feedback form: submit closes first and then reports the untrimmed text, which may be empty,
     * with the rating turned into a string. A float rating of 4 gives "4.0" and 3.5 gives "3.5".
     * The close image reports (false, "", "", which).
     */
    public void DilogReviewfullscreen(Context mContext, final DilogSimple.onFeedback listener, final int which) {
        this.mContext = mContext;
        final Dialog dialog = new Dialog(mContext, R.style.AppTheme);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.feedback_layoput);
        final EditText _input_feebbace=dialog.findViewById(R.id._input_feebbace);
        final RatingBar ratingBar1=dialog.findViewById(R.id.ratingBar1);
        Button forgot_submit=dialog.findViewById(R.id._submit);

        ImageView dilogimage=dialog.findViewById(R.id.dilogimage);
        forgot_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onFeedbackSelect(true,_input_feebbace.getText().toString(),ratingBar1.getRating()+"",which);
            }
        });
        dilogimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFeedbackSelect(false,"","",which);
                dialog.dismiss();
            }
        });
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        dialog.show();
    }
    public interface onFeedback
    {
        public void onFeedbackSelect(boolean status, String feedback,String rating,int which);
    }

    /**
     * One-button notice with no callback. It cannot be cancelled, so OK is the only way out, and
     * OK closes it through the static field assigned below.
     */
    public static void showAlert(Context ctx, String title, String message) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                alertDialog.dismiss();
            }
        });

        alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
    /**
     * Offers MESSAGE, CALL and CANCEL for `phone`; the first two close the dialog before handing
     * the number to Utilss.smsMethod or Utilss.callMethod.
     */
    public static void showAlertCallMsg(final Context ctx, String title, String message, final String phone) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton("MESSAGE", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                alertDialog.dismiss();
                Utilss.smsMethod(ctx,phone);
            }
        });
        alertDialogBuilder.setNegativeButton("CALL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                alertDialog.dismiss();
                Utilss.callMethod(ctx, phone);
            }
        });
        alertDialogBuilder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                alertDialog.dismiss();
            }
        });

        alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Uri.encode escapes characters such as '+' and spaces before they go into the smsto: URI, so
     * "+1 555" becomes "%2B1%20555". If no app handles the intent, startActivity throws
     * ActivityNotFoundException, which is not caught here.
     */
    public static void sendSMS(final Context ctx, String phoneNo) {
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(phoneNo)));
        // Opening the messaging screen needs no permission.
        ctx.startActivity(sendIntent);
    }


    /**
     * `status` is true from the positive button and false from the negative one; `which` is the
     * code the caller passed in.
     */
    public interface onCallback
    {
        void onPositiveButton(boolean status,int which);
        void onNegativeButton(boolean status,int which);
    }
    public interface onCallbacklist
    {
        void onSelect(boolean status,String  message,int pos,int which);
    }


    /**
     * Used both by simpleDilogList, which sends the chosen item's text, and by showalertDelete,
     * which sends the id to delete.
     */
    public interface onSimpleDilog
    {
        void returnSimpledata(boolean status,String getdata,int which);
    }


    /**
     * `mContext` must be an Activity, because its layout inflater is used; any other context
     * throws ClassCastException on the cast. OK closes the dialog and reports the current getyear
     * and getmonth, while CANCEL only closes it and sends no callback.
     */
    public void dilogYearAnDMonthSpinner(final Context mContext, String tittle, List<String> years, List<String> months, final setYearAndMonth listener, final int which)
    {
        this.mContext=mContext;
        final Activity act = (Activity) mContext;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setTitle(tittle);
        View dialogView = act.getLayoutInflater().inflate(R.layout.simple_spinner_item, null);

        Spinner spinner_year=dialogView.findViewById(R.id.spinner_year);
        Spinner spinner_month=dialogView.findViewById(R.id.spinner_month);
        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                alertDialog.dismiss();
                listener.setYearAndMonthSelect(true,getyear,getmonth,which);
            }
        });

        alertDialogBuilder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                alertDialog.dismiss();
            }
        });

        // The dialog is created before the adapters are attached; this works because the spinners
        // live in dialogView, which is already set on the builder.
        alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(false);

        ArrayAdapter<String> year_dataAdapter = new ArrayAdapter<String>(mContext,
                android.R.layout.simple_spinner_item, years);
        // Drop down layout style - list view with radio button
        year_dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ArrayAdapter<String> month_dataAdapter = new ArrayAdapter<String>(mContext,
                android.R.layout.simple_spinner_item, months);
        // Drop down layout style - list view with radio button
        month_dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_year.setAdapter(year_dataAdapter);
        spinner_month.setAdapter(month_dataAdapter);
        // Each listener copies the chosen item's text into a field, so OK reports whatever the
        // spinners last reported, not values read at click time.
        spinner_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getmonth=parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getyear=parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        alertDialog.show();

    }

    public  interface  setYearAndMonth
    {
      public  void setYearAndMonthSelect(boolean status,String year,String month,int which);
    }

    /**
     * Multi-select list over `add`. Row taps are ignored here; submit reads only the isMyselection
     * flags of the models. With at least one item selected, it sends the JSON string as `name` and
     * the display string as `ids`, then closes. With none selected, it shows a toast and stays
     * open.
     */
    public void callDilogefullscreenMultiselection(Context mContext, String tittle, final DilogSimple.onCallbackMultilist listener, final int which,final  List<MultiselectionModel> add) {
        this.mContext = mContext;
        final Dialog dialog = new Dialog(mContext, R.style.AppTheme);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_multiselection_dilog);

        TextView textView=dialog.findViewById(R.id.dilogtext);
        Button submitbutton=dialog.findViewById(R.id.submitbutton);
        submitbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(settrue(add))
                {
                    listener.onSelect(true,setJsonArrayCombo(add),setString(add),which);
                    dialog.dismiss();
                }else
                {
                    Toast.makeText(DilogSimple.this.mContext,"Select workout",Toast.LENGTH_SHORT).show();
                }

            }
        });
        textView.setText(tittle);
        Finds.RECYCLERVIEW = (RecyclerView)dialog.findViewById(R.id.recycler);
        RecyclerView.LayoutManager mLayoutManager=new LinearLayoutManager(mContext);
        Finds.RECYCLERVIEW.setLayoutManager(mLayoutManager);
        Finds.RECYCLERVIEW.setItemAnimator(new DefaultItemAnimator());
        CmdAdapter.selectAdapter=new MultiSelectAdapter(add,mContext);
        CmdAdapter.selectAdapter.notifyDataSetChanged();
        Finds.RECYCLERVIEW.setAdapter(CmdAdapter.selectAdapter);

        Finds.RECYCLERVIEW.addOnItemTouchListener(new RecyclerTouchListener(mContext, Finds.RECYCLERVIEW, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

            }
            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        ImageView dilogimage=dialog.findViewById(R.id.dilogimage);

        dilogimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing sends (false, "", "", which) so the caller can tell the dialog was
                // closed without a submit.
                listener.onSelect(false,"","",which);
                dialog.dismiss();
            }
        });
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        dialog.show();
    }


    public interface onCallbackMultilist
    {
        void onSelect(boolean status,String name,String ids,int which);
    }

    /**
     * Serialises only the selected models, keeping list order. For a list whose one selected item
     * has id "7" and name "Squat", the result is [{"_id":"7","name":"Squat"}]; with nothing
     * selected it is "[]". If put throws, the objects added so far are still returned.
     */
    public String setJsonArrayCombo(List<MultiselectionModel> workoutList)
    {
        JSONArray newJsonArray = new JSONArray();
        try {

            for (int loop=0;loop<workoutList.size();loop++)
            {
                if(workoutList.get(loop).isMyselection())
                {
                    JSONObject obj = new JSONObject();
                    obj.put("_id",workoutList.get(loop).get_id());
                    obj.put("name",workoutList.get(loop).get_name());
                    newJsonArray.put(obj);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newJsonArray.toString();
    }

    /**
     * Joins the selected items as "name id" followed directly by "set", separated by commas.
     * Selected A with id 1 and B with id 2 give "A 1set,B 2set"; with no selection the result is
     * "".
     */
    public String setString(List<MultiselectionModel> workoutList)
    {
        String  s_string="";

        for (int loop=0;loop<workoutList.size();loop++)
        {
            if(workoutList.get(loop).isMyselection())
            {
                if(!s_string.equals("") && s_string.trim().length()!=0)
                {
                    s_string=s_string+","+workoutList.get(loop).get_name()+" "+workoutList.get(loop).get_id()+"set";
                }else
                {
                    s_string=workoutList.get(loop).get_name()+" "+workoutList.get(loop).get_id()+"set";
                }
            }
        }

        return  s_string;
    }
    /**
     * Stops at the first selected item; an empty list or one with no selection returns false.
     */
    public boolean settrue(List<MultiselectionModel> workoutList)
    {
        boolean select_listtrue=false;

        for (int loop=0;loop<workoutList.size();loop++)
        {
            if(workoutList.get(loop).isMyselection())
            {
               select_listtrue=true;

                break;
            }
        }

        return  select_listtrue;
    }



    /**
     * Same picker flow as callDilogefullscreen, but for GettersSettersNew rows shown through
     * DilogAdapterNew, which is kept in CmdAdapter.dilogAdapterNew.
     */
    public void callDilogefullscreen_new(Context mContext, String tittle,String messg  , final onCallbacklist listener, final int which,final List<GettersSettersNew> add) {
        this.mContext = mContext;
        final Dialog dialog = new Dialog(mContext, R.style.AppTheme);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.fragment_dialog);

        TextView textView=dialog.findViewById(R.id.dilogtext);
        textView.setText(tittle);
        Finds.RECYCLERVIEW = (RecyclerView)dialog.findViewById(R.id.recycler);
        RecyclerView.LayoutManager mLayoutManager=new LinearLayoutManager(mContext);
        Finds.RECYCLERVIEW.setLayoutManager(mLayoutManager);
        Finds.RECYCLERVIEW.setItemAnimator(new DefaultItemAnimator());
        CmdAdapter.dilogAdapterNew=new DilogAdapterNew(mContext,add);
        CmdAdapter.dilogAdapterNew.notifyDataSetChanged();
        Finds.RECYCLERVIEW.setAdapter(CmdAdapter.dilogAdapterNew);

        Finds.RECYCLERVIEW.addOnItemTouchListener(new RecyclerTouchListener(mContext, Finds.RECYCLERVIEW, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                listener.onSelect(true,add.get(position).getName(),position,which);
                dialog.dismiss();

            }
            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        ImageView dilogimage=dialog.findViewById(R.id.dilogimage);

        dilogimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(false,"",0,which);
                dialog.dismiss();
            }
        });
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        dialog.show();
    }



    /**
     * Plain list dialog: a tap reports status true and the trimmed item, so " Monday " arrives as
     * "Monday", then closes. The dialog keeps the default cancel behaviour, and back or an outside
     * tap sends no callback.
     */
    public void simpleDilogList(final Context mContext, final onSimpleDilog listener, final String[] items, final int which,String title)
    {
        this.mContext=mContext;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
               listener.returnSimpledata(true,items[item].trim(),which);
                if (alertDialog!=null)
                {
                    alertDialog.dismiss();
                }
            }
        });

        alertDialog = builder.create();

        alertDialog.show();
    }

    /**
     * Shows the name, total and due amounts and accepts a whole-number payment. Empty or
     * non-numeric input shows a toast and keeps the dialog open. The dialog closes and reports
     * only when the amount is at most the due amount.
     */
    public void payAmountDilog(final Context mContext, String name, String tootamt,String dueamt,int pos, final onCallbackDuePay listener,String studentid)
    {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pay_amount_dilog);

        TextView  t_name=dialog.findViewById(R.id.name);
        TextView totalpay=dialog.findViewById(R.id.totalpay);
        TextView duepay=dialog.findViewById(R.id.duepay);

        final EditText price_=dialog.findViewById(R.id.edit_due);

        t_name.setText(name);
        totalpay.setText("Total amount : "+tootamt);
        duepay.setText("Due amount : "+dueamt);

        dialog.show();

        Button payamount=dialog.findViewById(R.id.payamount);
        Button cancel_action=dialog.findViewById(R.id.cancel_action);

        cancel_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        payamount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  String pay=price_.getText().toString().trim();
                  int payy;
                  try {
                      payy=Integer.parseInt(pay);
                  } catch (NumberFormatException e) {
                      Utilss.showCenterToast(mContext,"Invalid amount");
                      return;
                  }
                  // With dueamt "500", entering "200" closes the dialog and reports "200", while
                  // "600" shows the toast. If dueamt is not an integer string, parseInt throws
                  // NumberFormatException here, which is not caught.
                  if(payy<=Integer.parseInt(dueamt))
                  {
                      dialog.dismiss();
                      listener.onSuccess(true,pos,pay,studentid);
                  }else
                  {
                    Utilss.showCenterToast(mContext,"Invalid amount");
                    }
            }
        });


    }
    /**
     * Static delete prompt: DELETE closes the dialog and sends (true, id, which) through
     * onSimpleDilog, while the negative button, labelled "OK", only closes it. The prompt cannot
     * be cancelled, so one of the two buttons must be pressed.
     */
    public static void showalertDelete(Context context , String title, String message, final String id, final DilogSimple.onSimpleDilog callback, final int which) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1)
            {
                alertDialog.dismiss();

                callback.returnSimpledata(true,id,which);

            }
        });
        alertDialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                alertDialog.dismiss();
            }
        });

        alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }



    /**
     * `amt` is the trimmed text as typed, not the parsed number, so typing "007" passes the check
     * as 7 but is reported as "007". `status` is always true from payAmountDilog.
     */
    public interface onCallbackDuePay
    {
        void onSuccess(boolean status,int pos,String amt,String sid);
    }
}
