/*
 * Shows a monthly ledger for the vendor whose ID is stored in SharedPref. onCreate fetches this
 * month's member income and trainer salary, and onSuccess with which 0 stores them and shows the
 * starting balance. The user adds earning and expense rows at run time. The getvalue button sums
 * those rows with the fetched totals, shows the balance and asks for confirmation. Confirming
 * posts both row lists as JSON with which 1, and a response status of 1 clears the rows.
 * requestApi and the NetworkManager callbacks share the which code to tell the two requests apart.
 */
package calrirel.com.gym.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.CommonResponce;
import calrirel.com.gym.Others.CustomEditText;
import calrirel.com.gym.R;
import calrirel.com.gym.fm.DilogSimple;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.JsonDeserializer;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class Profit extends AppCompatActivity implements View.OnClickListener, NetworkManager.onCallback, DilogSimple.onCallback {

    /**
     * earning and lose hold the dynamic entries. Each entry is a title EditText followed by a
     * horizontal LinearLayout whose first child is the amount CustomEditText. The summing,
     * validation and JSON methods rely on that structure.
     */
    LinearLayout layout,earning,lose,main_layout
            ,balance_layout,progresslayout;
    TextView text_earn, text_lose,total_outgoing,total_income,trainerout,show_totalbal,memberincome;
    Button getvalue;
    int  earning_ = 0;
    int lose_ =1 ;
    private Calendar calendar;
    private int year, month, day;
    /**
     * Hold integer text from the which-0 response, or "0" when the server omits a value. They are
     * empty until that response arrives, and Integer.parseInt throws on them before then.
     */
    private String memberIncome= "", employeeSalary= "";


    ProgressBar progressBar;
    TextView progresstext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit);
        // Finds.context is static and is set first, because SharedPref.init and the toolbar helper
        // are handed that context.
        Finds.context = Profit.this;
        SharedPref.init(Finds.context);

        CmdRequest.toolbarCommonFinshActivity(Finds.context,"Ledger");


        findids();

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March gives 2 and the +1 sends 3.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        RequestParams params = new RequestParams();
        params.put("vendor_id", SharedPref.getSP(AppString._ID));
        params.put("year", year);
        params.put("month", month);

        // which 0 marks this as the initial balance fetch, handled in the first branch of
        // onSuccess.
        requestApi(params, "https://backend.example/fitnesscap/admin//Api/reporting_api.php?method=Vendor_Balance_Sheet",0 );

    }

    private void findids() {

        progresslayout=(LinearLayout)findViewById(R.id.progresslayout);
        main_layout=(LinearLayout)findViewById(R.id.main_layout);
        progressBar=(ProgressBar)findViewById(R.id.progressBar);
        progresstext=(TextView)findViewById(R.id.progresstext);


        show_totalbal=(TextView)findViewById(R.id.show_totalbal);
        total_income=(TextView)findViewById(R.id.total_income);
        total_outgoing=(TextView)findViewById(R.id.total_outgoing);
        balance_layout=(LinearLayout)findViewById(R.id.balance_layout);
        text_earn = (TextView) findViewById(R.id.text_earn);
        text_lose = (TextView) findViewById(R.id.text_lose);
        trainerout=(TextView) findViewById(R.id.trainerout);
        memberincome=(TextView) findViewById(R.id.memberincome);
        earning = (LinearLayout) findViewById(R.id.earning);
        lose = (LinearLayout) findViewById(R.id.lose);
        getvalue=(Button)findViewById(R.id.getvalue);


        text_earn.setOnClickListener(this);
        text_lose.setOnClickListener(this);
        getvalue.setOnClickListener(this);

        // Both add buttons get a white-tinted plus icon on their left edge.
        text_earn.setCompoundDrawablesWithIntrinsicBounds(Utilss.
                setTintTextDrawableIcon(Profit.this, R.drawable.ic_add_24dp, "#FFFFFF"), null, null, null);
        text_lose.setCompoundDrawablesWithIntrinsicBounds(Utilss.
                setTintTextDrawableIcon(Profit.this, R.drawable.ic_add_24dp, "#FFFFFF"), null, null, null);

        Utilss.setupUI(earning,this);
    }

    @Override
    public void onClick(View v) {
        Boolean val;
        switch (v.getId()) {

            case R.id.text_earn:
              // A new entry is added only when every existing amount in this list is filled, so
              // each list holds at most one blank amount at a time.
              val=  getValidText(earning);
                if(val) {
                    setEditText(earning, "", earning_);
                }else {
                    Utilss.showCenterToast(Profit.this,"Fill empety filelds");
                }
                break;

            case R.id.text_lose:
                val=  getValidText(lose);
                if(val) {
                    setEditText(lose, "", lose_);
                }else {
                    Utilss.showCenterToast(Profit.this,"Fill empety filelds");
                }


                break;

            case R.id.getvalue:
                // Both lists must pass before summing, because earingLauot and lossLauot call
                // Double.parseDouble, which throws on an empty amount.
                val=  getValidText(lose);
                Boolean val1=  getValidText(earning);
                if(val==true && val1 ==true) {
                    // Example: earnings 500, expenses 200, member income 3000 and salary 1000 give
                    // 3500 - 1200 = 2300. intValue truncates toward zero, so 2300.7 would show as
                    // 2300.
                    Double d = new Double(getBlance(earingLauot(), lossLauot(), Integer.parseInt(memberIncome), Integer.parseInt(employeeSalary)));
                    int outPut = d.intValue();

                    Double total_er=earingLauot()+Integer.parseInt(memberIncome);
                    Double total_out=lossLauot()+Integer.parseInt(employeeSalary);

                    Log.d("earn_", outPut + "" + "\n " + getJsonArrayEarn() + "" + " \n " + getJsonArrayloss()+ ""
                            + "\n" + "earingLauot()" + earingLauot() + "\n" + "lossLauot()" + lossLauot());
                    // Each total is shown as the Rs string resource followed by the whole-number
                    // amount.
                    show_totalbal.setText(getResources().getString(R.string.Rs) + outPut);
                    total_income.setText(getResources().getString(R.string.Rs) + total_er.intValue());
                    total_outgoing.setText(getResources().getString(R.string.Rs) + total_out.intValue());


                    // The save request is sent only from onPositiveButton, after the user confirms
                    // this dialog.
                    DilogSimple dilogSimple=new DilogSimple();
                    dilogSimple.callDiloge2(Profit.this,"Save",
                            "Are you sure you want to save?",Profit.this,1);

                } else {
                    Utilss.showCenterToast(Profit.this, "Fill empety filelds");

                }
                break;
        }

    }
    private void setEditText(final LinearLayout layout, String sssid, int which) {
        // Converts 40dp to pixels for the row height and the square remove icon. At density 2.0
        // that is 80 px.
        float pixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (pixels));
        params.setMargins(0, 0, 0, 10);


        LinearLayout.LayoutParams imageparms = new LinearLayout.LayoutParams((int) (pixels), (int) (pixels));
        imageparms.setMargins(10, 0, 0, 0);

        LinearLayout.LayoutParams s_time_parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (pixels));
        // Weight 1 lets the amount field fill the row width left over after the fixed-size icon.
        s_time_parms.weight = 1.0f;
        s_time_parms.setMargins(0, 0, 3, 0);


        final LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(params);


        final CustomEditText amountText = new CustomEditText(this);
        amountText.setBackground(getResources().getDrawable(R.drawable.editshape_rect_fill));
        amountText.setPadding(10, 0, 10, 0);
        amountText.setLayoutParams(s_time_parms);
        amountText.setInputType(InputType.TYPE_CLASS_NUMBER);
        amountText.setHint("Amount");


        final EditText title = new EditText(this);
        title.setBackground(getResources().getDrawable(R.drawable.editshape_rect_fill));
        title.setPadding(10, 0, 10, 0);
        title.setLayoutParams(params);
        title.setHint("Title");


        final ImageView imageView = new ImageView(this);

        imageView.setLayoutParams(imageparms);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.drawable.ic_remove_24dp1);
        imageView.setColorFilter(ContextCompat.getColor(Profit.this, R.color.white));
        imageView.setBackgroundResource(R.color.transparent_black);


        // The title is added before its row, and the JSON builders pair each row with the nearest
        // title above it.
        layout.addView(title);
        row.addView(amountText);
        row.addView(imageView);
        layout.addView(row);

        // Removes the row and its title together, so the title-then-row pairing stays intact for
        // the remaining entries.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.removeView(row);
                layout.removeView(title);
            }
        });
    }

    /**
     * Income is earn plus memberIncome, and outgoing is loss plus employeeSalary. A negative
     * result means outgoing exceeds income.
     */
    private double getBlance(double earn, double loss, int memberIncome, int employeeSalary) {
        double income = earn + memberIncome;
        double outgoing = loss + employeeSalary;
        return income - outgoing;
    }

    /**
     * Sums every amount field in the earning list. Title EditTexts are direct children, not
     * LinearLayouts, so the instanceof check skips them.
     */
    private double earingLauot() {

        double  viewValue=0;
        int count = earning.getChildCount();
        for (int i = 0; i < count; i++) {

            View view = earning.getChildAt(i);

            if (view instanceof LinearLayout) {
                View amountView = ((LinearLayout) view).getChildAt(0);
                if (amountView instanceof CustomEditText) {
                    String input = ((CustomEditText) amountView).getText().toString();
                    viewValue=viewValue+Double.parseDouble(input);
                }
            }
        }
        return viewValue;


    }

    private String getJsonArrayEarn() {
        int count = earning.getChildCount();
        JSONArray earn_ = new JSONArray();
        String inputName = "";
        for (int i = 0; i < count; i++) {
            View view = earning.getChildAt(i);

            // Keeps the latest title seen so the following row's amount is stored with it. An
            // empty title is sent as an empty string, and Amount is sent as raw text rather than a
            // number.
            if (view instanceof EditText) {
                inputName = ((EditText) view).getText().toString();
                Log.d("DtatName", inputName);
            }
            if (view instanceof LinearLayout) {
                JSONObject obj = new JSONObject();

                View amountView = ((LinearLayout) view).getChildAt(0);
                if (amountView instanceof CustomEditText) {
                    String input = ((CustomEditText) amountView).getText().toString();

                    try {
                        obj.put("Title", inputName);
                        obj.put("Amount", input);
                        earn_.put(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return earn_.toString();

    }

    /**
     * Uses the same title-and-row pairing as getJsonArrayEarn, applied to the expense list.
     */
    private String getJsonArrayloss() {
        int count = lose.getChildCount();
        JSONArray lossArray = new JSONArray();
        String inputName = "";
        for (int i = 0; i < count; i++) {
            View view = lose.getChildAt(i);

            if (view instanceof EditText) {
                inputName = ((EditText) view).getText().toString();
                Log.d("DtatName", inputName);
            }
            if (view instanceof LinearLayout) {
                JSONObject obj = new JSONObject();

                View amountView = ((LinearLayout) view).getChildAt(0);
                if (amountView instanceof CustomEditText) {
                    String input = ((CustomEditText) amountView).getText().toString();

                    try {
                        obj.put("Title", inputName);
                        obj.put("Amount", input);
                        lossArray.put(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return lossArray.toString();

    }


    /**
     * Counterpart of earingLauot for the expense list. It also relies on getValidText having
     * passed first, since an empty amount makes parseDouble throw.
     */
    private double lossLauot() {
        double  viewValue=0;
        int count = lose.getChildCount();

        for (int i = 0; i < count; i++) {
            View view = lose.getChildAt(i);
            if (view instanceof LinearLayout) {
                View amountView = ((LinearLayout) view).getChildAt(0);
                if (amountView instanceof CustomEditText) {
                    String input = ((CustomEditText) amountView).getText().toString();
                    viewValue=viewValue+Double.parseDouble(input);
                }
            }
        }
        return viewValue;

    }

    /**
     * Returns false at the first amount that is empty or only whitespace. An empty list, or one
     * whose amounts are all filled, returns true. Titles are never checked.
     */
    private boolean getValidText(LinearLayout layout) {
        int count = layout.getChildCount();
        Log.d("Count s",count+"");
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View view = layout.getChildAt(i);

                if (view instanceof LinearLayout) {
                    View amountView = ((LinearLayout) view).getChildAt(0);
                    if (amountView instanceof CustomEditText) {
                        String input = ((CustomEditText) amountView).getText().toString();

                        if (input.trim().length() == 0 ) { return false; }
                    }
                }
            }
        }
        return true;
    }

    private void requestApi(RequestParams params, String url, int which){

        main_layout.setVisibility(View.GONE);
        balance_layout.setVisibility(View.GONE);
        // State 0 hides the content and shows the progress view with its message. onSuccess passes
        // 1 and onFailure passes 2 to the same helper.
        Utilss.apiTimeLayoutVisibleAndGone(0, progresslayout, progresstext, progressBar, "please wait...");

        NetworkManager network;
        network = new NetworkManager();
        // The final which argument comes back unchanged in onSuccess or onFailure and selects the
        // handling branch.
        network.callAPI(Profit.this,
                Constant.VAL_POST, url,
                params,"Title for Dilog",Profit.this,true,which);
    }
    @Override
    public void onSuccess(boolean success, String response, int which) {

        // Parsed before branching, since both request types are read through the same
        // CommonResponce fields.
        CommonResponce   commonResponce =JsonDeserializer.deserializeJson(response,CommonResponce.class);

        if(which == 0){
            // Missing values default to "0", so the later Integer.parseInt calls always get
            // digits.
            if(commonResponce.trainer_salary != null) {employeeSalary=commonResponce.trainer_salary;
                trainerout.setText(getResources().getString(R.string.Rs)+commonResponce.trainer_salary);
            }else {employeeSalary="0";
                trainerout.setText(getResources().getString(R.string.Rs)+"0");}

            if(commonResponce.member_amount != null) { memberIncome=commonResponce.member_amount;
                memberincome.setText(getResources().getString(R.string.Rs)+commonResponce.member_amount);
            }else { memberIncome="0";
                memberincome.setText(getResources().getString(R.string.Rs)+"0");}



            main_layout.setVisibility(View.VISIBLE);
            getvalue.setVisibility(View.VISIBLE);
            Utilss.apiTimeLayoutVisibleAndGone(1, progresslayout, progresstext, progressBar, "please wait...");

            // No manual rows exist yet, so the shown balance is member income minus trainer
            // salary. For example, 3000 and 1000 show 2000.
            setAmount(0,0, memberIncome,employeeSalary);

            balance_layout.setVisibility(View.VISIBLE);

        }else if(which == 1){
            // Rows are cleared only on status 1. Otherwise they stay on screen so the user can try
            // saving again.
            if (commonResponce.status == 1) {
                earning.removeAllViews();
                lose.removeAllViews();
            }
            main_layout.setVisibility(View.VISIBLE);
            getvalue.setVisibility(View.VISIBLE);
            balance_layout.setVisibility(View.VISIBLE);
            Utilss.apiTimeLayoutVisibleAndGone(1, progresslayout, progresstext, progressBar, "please wait...");
        }

    }
    /**
     * Same arithmetic as the getvalue branch, but takes the earning and expense sums as arguments
     * instead of reading the lists.
     */
    private void setAmount(double earn, double loss, String memberIncome, String employeeSalary) {

        Double d = new Double(getBlance(earn, loss, Integer.parseInt(memberIncome), Integer.parseInt(employeeSalary)));
        int outPut = d.intValue();

        Double total_er=earn+Integer.parseInt(memberIncome);
        Double total_out=loss+Integer.parseInt(employeeSalary);

        show_totalbal.setText(getResources().getString(R.string.Rs) + outPut);
        total_income.setText(getResources().getString(R.string.Rs) + total_er.intValue());
        total_outgoing.setText(getResources().getString(R.string.Rs) + total_out.intValue());
        }

    @Override
    public void onFailure(boolean success, String response, int which) {
        // State 2 shows the failure message in the progress view.
        Utilss.apiTimeLayoutVisibleAndGone(2, progresslayout, progresstext, progressBar, "Failure");
        // After a failed save, the form and balance are shown again with the entered rows intact.
        // After a failed initial fetch, they stay hidden.
        if (which == 1) {
            main_layout.setVisibility(View.VISIBLE);
            balance_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPositiveButton(boolean success, int which) {
        // The dialog's which code is not checked. Every confirmation sends the fetched totals plus
        // both row lists as JSON strings.
        RequestParams params = new RequestParams();
        params.put("vendor_id", SharedPref.getSP(AppString._ID));
        params.put("total_income", memberIncome);
        params.put("total_salary", employeeSalary);
        params.put("expenses",  getJsonArrayloss());
        params.put("earning",  getJsonArrayEarn());

        String url="https://backend.example/fitnesscap/admin//Api/api.php?method=Add_Balance_Sheet";
        requestApi(params, url,1 );

    }

    @Override
    public void onNegativeButton(boolean success, int which) {}



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.blance_sheet, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.view:
                // Opens the ViewBlanceSheet activity on top of this one. Returning true marks the
                // menu item as handled.
                Intent intent = new Intent(getApplicationContext(), ViewBlanceSheet.class);
                startActivity(intent);


                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
