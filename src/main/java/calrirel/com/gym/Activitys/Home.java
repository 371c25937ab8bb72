/*
 * Home screen that builds its body from the stored role (member, vendor or trainer), wires the
 * role's tiles, banner slides and menu items to other screens, and talks to the backend. Every
 * request goes through requestApi with a "which" code, and onSuccess branches on that code to
 * refresh the banner slider, mark attendance, dial the trainer, show feedback results, show
 * remaining days or log out. State is shared through SharedPref keys (role, id, attendance date,
 * remaining-days check date, banner flag) and static view fields on Finds. onCreate must inflate
 * the first stub before findsIDs and onResume read `inflated`, and onStop cancels calls through
 * the last created NetworkManager.
 */
package calrirel.com.gym.Activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.CommonResponce;
import calrirel.com.gym.Models.HomeJson;
import calrirel.com.gym.Models.MemberLoginJson;
import calrirel.com.gym.Models.TrainerLoginJsoin;
import calrirel.com.gym.Models.newmodels.Remaining_Days_json;
import calrirel.com.gym.Others.TextViewRegular;
import calrirel.com.gym.R;
import calrirel.com.gym.fm.DilogSimple;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.JsonDeserializer;
import calrirel.com.gym.loopjServcice.NetworkManager;

/**
 * The activity is its own listener for tile clicks, slide clicks, the attendance confirm dialog,
 * the feedback dialog and network results, so every callback path of this screen ends in one of
 * the methods below.
 */
public class Home extends AppCompatActivity implements View.OnClickListener, BaseSliderView.OnSliderClickListener, DilogSimple.onCallback, DilogSimple.onFeedback, NetworkManager.onCallback {
    private LinearLayout attendance, dietmember, call_trainer;
    /**
     * Root of content_home, inflated from layout_stub in onCreate; the toolbar, slider, indicator
     * and the days views are all looked up inside it.
     */
    private View inflated;
    DilogSimple dilogSimple;
    private SliderLayout mDemoSlider;
    /**
     * Role-specific layout (member, vendor or trainer) inflated from layout_stub2; which views
     * exist in it depends on the role, so lookups here differ per branch of findsIDs.
     */
    private View inflated2;
    /**
     * Replaced by a new instance on every requestApi call, so onStop only reaches the most
     * recently created manager.
     */
    private NetworkManager networkManager;
    TextView days;
    TextView setdays;
    private ImageView circleImageView;
    private TextViewRegular title;
    private ImageView attendence_image;
    /**
     * Request code for the CALL_PHONE permission; onRequestPermissionsResult matches the literal
     * 1, so the two must stay equal.
     */
    private Integer CALL = 1;
    /**
     * Set by the first back press and cleared by a delayed task 2000 ms later; a second press
     * while it is true exits.
     */
    boolean doubleBackToExitPressedOnce = false;
    String actype;
    /**
     * Image URLs from the last non-empty banner response, cleared and refilled in onSuccess for
     * which 0.
     */
    List<String> banner = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splace);
        // Finds.context is set before SharedPref.init and before any request, because requestApi,
        // askForPermission and the tint colour lookups all read it.
        Finds.context = this;
        SharedPref.init(Finds.context);
        // The first stub has to be inflated here, before findsIDs and onResume, because both look
        // up views through `inflated`.
        ViewStub stub = (ViewStub) findViewById(R.id.layout_stub);
        stub.setLayoutResource(R.layout.content_home);
        inflated = stub.inflate();
        // The dialog helper is created before findsIDs wires click listeners, since the attendance
        // tile and the feedback menu item call into it.
        dilogSimple = new DilogSimple();
        findsIDs();

    }

    /**
     * Rebuilds the slider from the banner list; clearing it first keeps a reload from onResume
     * from stacking duplicate slides.
     */
    public void slidingImage( List<HomeJson.Datum> datums) {
        mDemoSlider = (SliderLayout) inflated.findViewById(R.id.slider);
        mDemoSlider.removeAllSliders();
        for (int i = 0; i < datums.size(); i++) {
            DefaultSliderView textSliderView = new DefaultSliderView(this);
            // Each slide shows only its image scaled to fit, with the description set to null.
            textSliderView.description(null).image(datums.get(i).image).setScaleType(BaseSliderView.ScaleType.Fit);
            textSliderView.bundle(new Bundle());
            textSliderView.setOnSliderClickListener(this);
            // Each slide carries a JSON string built by Utilss.jsonSlider for its index;
            // onSliderClick parses it back to find the slide's link.
            textSliderView.getBundle().putString("extra", Utilss.jsonSlider(datums, i));
            mDemoSlider.addSlider(textSliderView);
        }
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mDemoSlider.setCustomIndicator((PagerIndicator) inflated.findViewById(R.id.custom_indicator));
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
        // Slides switch automatically every 5000 ms, with the Accordion transformer and the custom
        // indicator found in the content layout.
        mDemoSlider.setDuration(5000);
        mDemoSlider.setOnClickListener(this);
    }

    /**
     * Sets up the toolbar and header, then inflates one of three role layouts into the second
     * stub, registers this activity on its tiles and asks for that vendor's banners with which 0.
     */
    public void findsIDs() {
        Toolbar toolbar = (Toolbar) inflated.findViewById(R.id.toolbar);
        // The title and navigation icon are cleared on the toolbar; the name is shown in the
        // separate `title` view and the logo in circleImageView instead.
        toolbar.setTitle(null);
        toolbar.setNavigationIcon(null);
        setSupportActionBar(toolbar);
        circleImageView = (ImageView) inflated.findViewById(R.id.imageicon);
        title = (TextViewRegular) inflated.findViewById(R.id.title);
        Utilss.image(this, circleImageView, SharedPref.getSP(AppString._LOGO));
        // A ViewStub can be inflated once, so this method is meant to run only once per activity
        // instance, as it does from onCreate.
        ViewStub stub = (ViewStub) findViewById(R.id.layout_stub2);
        // The role string decides the layout; if it matches none of the three values, nothing is
        // inflated and no banner request is made.
        if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.MEMBER)) {
            title.setText(SharedPref.getSP(AppString._NAME));
            stub.setLayoutResource(R.layout.home_member);
            inflated2 = stub.inflate();
            attendance = (LinearLayout) inflated2.findViewById(R.id.attendence);
            dietmember = (LinearLayout) inflated2.findViewById(R.id.dietmember);
            call_trainer = (LinearLayout) inflated2.findViewById(R.id.call_trainer);
            Finds.SHOP = (RelativeLayout) inflated2.findViewById(R.id.shop);
            Finds.WORKOUT = (RelativeLayout) inflated2.findViewById(R.id.workout);
            attendence_image = (ImageView) inflated2.findViewById(R.id.attendence_image);
            Finds.OFFERS = (RelativeLayout) inflated2.findViewById(R.id.offers);
            Finds.WORKOUT.setOnClickListener(this);
            attendance.setOnClickListener(this);
            dietmember.setOnClickListener(this);
            call_trainer.setOnClickListener(this);
            Finds.SHOP.setOnClickListener(this);
            Finds.OFFERS.setOnClickListener(this);
            // Tints the attendance icon green when the stored attendance date equals today's date
            // string, so a mark made earlier today stays visible.
            if (SharedPref.getSP(AppString.ATTENDENCE_DATE).equals(Utilss.getCurrentDate())) {
                attendence_image.setColorFilter(Finds.context.getResources().getColor(R.color.green));
            }
            // A member's vendor id comes from the login JSON cached under _DATASTRING, while a
            // vendor sends its own stored id and a trainer reads vendorId from its own login JSON.
            MemberLoginJson loginJson = JsonDeserializer.deserializeJson(SharedPref.getSP(AppString._DATASTRING), MemberLoginJson.class);
            RequestParams requestParams = new RequestParams();
            requestParams.put("vendor_id", loginJson.data.vendorId);
            requestApi(requestParams, "https://gym-api.example/admin//Api/api.php?method=home_page_banner", 0);
        } else if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.VENDOR)) {
            title.setText(SharedPref.getSP(AppString._NAME));
            stub.setLayoutResource(R.layout.home_vendor);
            inflated2 = stub.inflate();
            Finds.MEMBER = (RelativeLayout) inflated2.findViewById(R.id.member);
            Finds.TRAINER = (RelativeLayout) inflated2.findViewById(R.id.trainer);
            Finds.ENQUIRY = (RelativeLayout) inflated2.findViewById(R.id.enquiry);
            Finds.NOTIFICATION = (RelativeLayout) inflated2.findViewById(R.id.notification);
            Finds.MAINTENANCE = (RelativeLayout) inflated2.findViewById(R.id.maintenance);
            Finds.TRAINER_SUPPORT = (RelativeLayout) inflated2.findViewById(R.id.trainer_support);
            Finds.SHOP = (RelativeLayout) inflated2.findViewById(R.id.shop);
            Finds.OFFERS = (RelativeLayout) inflated2.findViewById(R.id.offers);
            Finds.MEMBER.setOnClickListener(this);
            Finds.TRAINER.setOnClickListener(this);
            Finds.ENQUIRY.setOnClickListener(this);
            Finds.NOTIFICATION.setOnClickListener(this);
            Finds.MAINTENANCE.setOnClickListener(this);
            Finds.TRAINER_SUPPORT.setOnClickListener(this);
            Finds.SHOP.setOnClickListener(this);
            Finds.OFFERS.setOnClickListener(this);
            // The diet image exists only in the vendor layout; clicks on it open AddDietActivity
            // through onClick.
            ImageView diet = (ImageView) inflated2.findViewById(R.id.diet);
            diet.setOnClickListener(this);
            RequestParams requestParams = new RequestParams();
            requestParams.put("vendor_id", SharedPref.getSP(AppString._ID));
            requestApi(requestParams, "https://gym-api.example/admin//Api/api.php?method=home_page_banner", 0);
        } else if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.TRAINER)) {
            title.setText(SharedPref.getSP(AppString._NAME));
            stub.setLayoutResource(R.layout.home_trainer);
            inflated2 = stub.inflate();
            attendance = (LinearLayout) inflated2.findViewById(R.id.attendence);
            Finds.NOTIFICATION = (RelativeLayout) inflated2.findViewById(R.id.notification);
            Finds.MEMBER = (RelativeLayout) inflated2.findViewById(R.id.member);
            Finds.ENQUIRY = (RelativeLayout) inflated2.findViewById(R.id.enquiry);
            Finds.MAINTENANCE = (RelativeLayout) inflated2.findViewById(R.id.maintenance);
            Finds.SHOP = (RelativeLayout) inflated2.findViewById(R.id.shop);
            Finds.OFFERS = (RelativeLayout) inflated2.findViewById(R.id.offers);
            Finds.PT_RECORD = (RelativeLayout) inflated2.findViewById(R.id.pt_record);
            attendence_image = (ImageView) inflated2.findViewById(R.id.attendence_image);
            // Trainers get the same attendance tile and green tint rule as members, though their
            // confirmed attendance goes to the employee attendance method.
            if (SharedPref.getSP(AppString.ATTENDENCE_DATE).equals(Utilss.getCurrentDate())) {
                attendence_image.setColorFilter(Finds.context.getResources().getColor(R.color.green));
            }
            Finds.NOTIFICATION.setOnClickListener(this);
            Finds.MEMBER.setOnClickListener(this);
            Finds.ENQUIRY.setOnClickListener(this);
            Finds.MAINTENANCE.setOnClickListener(this);
            Finds.SHOP.setOnClickListener(this);
            Finds.OFFERS.setOnClickListener(this);
            Finds.PT_RECORD.setOnClickListener(this);
            attendance.setOnClickListener(this);
            TrainerLoginJsoin trainerresponce = JsonDeserializer.deserializeJson(SharedPref.getSP(AppString._DATASTRING), TrainerLoginJsoin.class);
            RequestParams requestParams = new RequestParams();
            requestParams.put("vendor_id", trainerresponce.data.vendorId);
            requestApi(requestParams, "https://gym-api.example/admin//Api/api.php?method=home_page_banner", 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this screen, so the remaining-days and banner
        // refresh logic below repeats on each resume.
        Log.d("onResume", SharedPref.getSP(AppString.SELECTION_NAME));
        days = (TextView) inflated.findViewById(R.id.days);
        setdays = (TextView) inflated.findViewById(R.id.setdays);
        // Utilss fills the days views first; members and trainers then hide them, and only a
        // successful remaining-days response (which 4) shows them again.
        Utilss.setdayTextView(this, days, setdays);
        RequestParams params = new RequestParams();
        if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.MEMBER)) {
            days.setVisibility(View.GONE);
            setdays.setVisibility(View.GONE);
            // Members fetch their remaining days on every resume, sending their own id as
            // member_id with type "member".
            params.put("member_id", SharedPref.getSP(AppString._ID));
            params.put("type", "member");
            requestApi(params, "https://gym-api.example/admin//Api/api.php?method=Get_Member_Remaining_Days", 4);
        } else if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.VENDOR)) {
            // Name and logo are read again from SharedPref so values saved by other screens show
            // up on return; the null check skips this if findsIDs has not set the views.
            if(title!=null&&circleImageView!=null){
                title.setText(SharedPref.getSP(AppString._NAME));
                Utilss.image(this, circleImageView, SharedPref.getSP(AppString._LOGO));
            }
            // remaining days are fetched at most once a day
            if(Utilss.getCurrentDate().equals(SharedPref.getSP(AppString._REMANING_API_DATE_CHECKER))){
                Log.d("onResume","Today already get REMAINING_DAYS");
                // The banner is reloaded only when BANNER_UPDATE is true, and onSuccess for which
                // 0 sets it back to false; for example, a vendor resuming twice on the same day
                // with the flag false makes no request.
                if(SharedPref.getboolSP(AppString.BANNER_UPDATE)){
                    Log.d("onResume","BANNER UPDATE");
                    RequestParams requestParams = new RequestParams();
                    requestParams.put("vendor_id", SharedPref.getSP(AppString._ID));
                    requestApi(requestParams, "https://gym-api.example/admin//Api/api.php?method=home_page_banner", 0);
                }
            }else {
                Log.d("onResume","get REMAINING_DAYS");
                // A successful response stores today's date under _REMANING_API_DATE_CHECKER, so
                // the next resume on the same day takes the branch above instead of this one.
                days.setVisibility(View.GONE);
                setdays.setVisibility(View.GONE);
                params.put("member_id", SharedPref.getSP(AppString._ID));
                // The vendor's own id is sent under the member_id key with type "vendor".
                params.put("type", "vendor");
                requestApi(params, "https://gym-api.example/admin//Api/api.php?method=Get_Member_Remaining_Days", 4);
            }
        } else if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.TRAINER)) {
            // Trainers only hide the days views; no remaining-days request is made for them.
            days.setVisibility(View.GONE);
            setdays.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // View ids are shared across the three role layouts, so one switch handles every tile
        // regardless of which layout was inflated.
        switch (view.getId()) {
            case R.id.attendence:
                // If attendance is already stored for today a toast is shown; otherwise a confirm
                // dialog opens with request code 0, and its positive answer arrives in
                // onPositiveButton.
                if (SharedPref.getSP(AppString.ATTENDENCE_DATE).equals(Utilss.getCurrentDate())) {
                    Utilss.showCenterToast(this, "Today ATTENDANCE already Count...");
                } else {
                    String title = "ATTENDANCE";
                    String bodys = "Attendance counts be here everyday,All day.";
                    dilogSimple.callDiloge(this, title, bodys, this, 0);
                }
                break;
            case R.id.member:
                Intent i = new Intent(getApplicationContext(), MemberDetails.class);
                startActivity(i);
                break;
            case R.id.trainer:
                Intent a = new Intent(getApplicationContext(), TrainerDetails.class);
                startActivity(a);
                break;
            case R.id.enquiry:
                // The enquiry tile opens the enquiry list for a vendor and the enquiry form for
                // any other role.
                if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.VENDOR)) {
                    Intent b = new Intent(getApplicationContext(), GetEnquiry.class);
                    startActivity(b);
                } else {
                    Intent b = new Intent(getApplicationContext(), EnquiryForm.class);
                    startActivity(b);
                }
                break;
            case R.id.notification:
                Intent c = new Intent(getApplicationContext(), Notification.class);
                startActivity(c);
                break;
            case R.id.dietmember:
                Intent l = new Intent(getApplicationContext(), DietView.class);
                startActivity(l);
                break;
            case R.id.workout:
                Intent w = new Intent(this, Workouts.class);
                startActivity(w);
                break;
            case R.id.workoutimage:
                Intent m = new Intent(getApplicationContext(), Workouts.class);
                startActivity(m);
                break;
            case R.id.trainer_support:
                Intent k = new Intent(getApplicationContext(), GrideListing.class);
                // Both grid screens use the same activity and are told apart by the GRIDELISTING
                // extra value.
                k.putExtra(AppString.GRIDELISTING, "Trainer support");
                startActivity(k);
                break;
            case R.id.maintenance:
                Intent g = new Intent(getApplicationContext(), GrideListing.class);
                g.putExtra(AppString.GRIDELISTING, "Maintenance");
                startActivity(g);
                break;
            case R.id.call_trainer:
                // Calling the trainer needs CALL_PHONE; askForPermission either fetches the number
                // at once or waits for onRequestPermissionsResult.
                askForPermission(Manifest.permission.CALL_PHONE, CALL);
                break;
            case R.id.shop:
                // Shop and offers tiles both open the same screen.
                Intent r = new Intent(getApplicationContext(), CominngSoon.class);
                startActivity(r);
                break;
            case R.id.offers:
                Intent o = new Intent(getApplicationContext(), CominngSoon.class);
                startActivity(o);
                break;
            case R.id.pt_record:
                Intent pt = new Intent(this, P_T_record.class);
                startActivity(pt);
                break;
            case R.id.diet:
                Intent dt = new Intent(this, AddDietActivity.class);
                startActivity(dt);
                break;
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // The "extra" string was put on the slide in slidingImage; its "link" value is passed
        // under INT_MYDATA to MapsActivity.
        Log.d("Mydata", "" + slider.getBundle().get("extra"));
        try {
            JSONObject jsonObj = new JSONObject("" + slider.getBundle().get("extra"));
            Intent intent = new Intent(getApplicationContext(), MapsActivity.class);
            intent.putExtra(AppString.INT_MYDATA, "" + jsonObj.getString("link"));
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // The menu resource is chosen by role, and onOptionsItemSelected handles the union of ids
        // from all three menus, so an item only arrives if the current role's menu has it.
        if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.MEMBER)) {
            menuInflater.inflate(R.menu.member_home, menu);

        } else if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.VENDOR)) {
            menuInflater.inflate(R.menu.vendor_home, menu);
        } else if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.TRAINER)) {
            menuInflater.inflate(R.menu.trainer_home, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.workout:
                Intent intent = new Intent(this, WorkOutsView.class);
                startActivity(intent);
                return true;
            case R.id.diet:
                Intent diet = new Intent(this, AddDietActivity.class);
                startActivity(diet);
                return true;
            case R.id.complaint:
                Intent complaint = new Intent(this, ComplentView.class);
                startActivity(complaint);
                return true;
            case R.id.reports:
                // Members open their own report screen with their name and id as extras; any other
                // role opens the general Reports screen.
                if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.MEMBER)) {
                    Intent reports = new Intent(getApplicationContext(), MemberReportsView.class);
                    reports.putExtra(AppString._NAME, SharedPref.getSP(AppString._NAME));
                    reports.putExtra(AppString._ID, "" + SharedPref.getSP(AppString._ID));
                    startActivity(reports);
                } else {
                    Intent reports = new Intent(this, Reports.class);
                    startActivity(reports);
                }
                return true;
            case R.id.Go_for_pt:
                Intent pt = new Intent(this, PT.class);
                startActivity(pt);
                return true;
            case R.id.about:
                Intent about = new Intent(this, About.class);
                startActivity(about);
                return true;
            case R.id.profile:
                if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.MEMBER)) {
                    Intent profile = new Intent(this, MemberFullDetails.class);
                    // A member's profile screen gets its data from Utilss.getmemberData as the
                    // INT_MYDATA extra, while other roles open Profile_Center without extras.
                    profile.putExtra(AppString.INT_MYDATA, Utilss.getmemberData());
                    startActivity(profile);
                } else {
                    Intent profile = new Intent(this, Profile_Center.class);
                    startActivity(profile);
                }
                return true;
            case R.id.feedback:
                // Opens the full-screen review dialog with request code 0; the entered feedback
                // and rating come back through onFeedbackSelect.
                dilogSimple.DilogReviewfullscreen(this, this, 0);
                return true;
            case R.id.notification:
                Intent notification = new Intent(this, Notification.class);
                startActivity(notification);
                return true;
            case R.id.logout:
                // The logout id is sent under a key named after the role; for a role matching none
                // of the three, the request goes out with empty params. The result arrives as
                // which 5.
                RequestParams params = new RequestParams();
                if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.MEMBER)) {
                    params.put("member_id", SharedPref.getSP(AppString._ID));
                } else if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.VENDOR)) {
                    params.put("vendor_id", SharedPref.getSP(AppString._ID));
                } else if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.TRAINER)) {
                    params.put("trainer_id", SharedPref.getSP(AppString._ID));
                }
                requestApi(params, "https://gym-api.example/admin//Api/api.php?method=logout", 5);
                return true;
            case R.id.measurement:
                Intent measurement = new Intent(this, Measurement.class);
                startActivity(measurement);
                return true;
            case R.id.profit:
                Intent profit = new Intent(this, Profit.class);
                startActivity(profit);
                return true;
            case R.id.dueamount:
                Intent dueamount = new Intent(this, DueAmountMembers.class);
                startActivity(dueamount);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPositiveButton(boolean sucess, int requestcode) {
        // Request code 0 is the attendance dialog; members post to the member attendance method
        // with their member id field, and every other role posts to the employee attendance
        // method. Both results arrive as which 1.
        if (requestcode == 0) {
            if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.MEMBER)) {
                RequestParams params = new RequestParams();
                params.put(AppString.FLD_MEMBER_ID, SharedPref.getSP(AppString._ID));
                requestApi(params, "https://gym-api.example/admin//Api/api.php?method=Add_Member_Attendance", 1);
            } else {
                RequestParams params = new RequestParams();
                params.put(AppString.EMP_ID, SharedPref.getSP(AppString._ID));
                requestApi(params, "https://gym-api.example/admin//Api/api.php?method=Add_Emp_Attendance", 1);
            }
        }
    }

    @Override
    public void onNegativeButton(boolean sucess, int requestcode) {
        // Any cancelled dialog only shows a toast; nothing is stored or sent.
        Toast.makeText(this, "Cancel", Toast.LENGTH_SHORT).show();
    }

    /**
     * Each call gets a fresh NetworkManager that posts the params and reports back to this
     * activity with the same `which` value, which is how onSuccess knows which request answered.
     */
    private void requestApi(RequestParams requestParams, String url, int which) {
        networkManager = new NetworkManager();
        networkManager.callAPI(Finds.context, Constant.VAL_POST, url, requestParams, "Title for Dilog", this, true, which);
    }

    // which: 0 banner, 1 attendance, 2 trainer phone, 3 feedback, 4 remaining days, 5 logout
    @Override
    public void onSuccess(boolean success, String Responce, int which) {
        // which 0 is the banner; the update flag is cleared first, and a null or empty data list
        // leaves the current slides and the banner list untouched.
        if (which == 0) {
            SharedPref.putboolSP(AppString.BANNER_UPDATE,false);
            Log.d("ResponceInString", Responce);
            HomeJson homeJson = JsonDeserializer.deserializeJson(Responce, HomeJson.class);
            if (homeJson.data!=null&&homeJson.data.size()>0) {
                banner.clear();
                for (int i=0;i<homeJson.data.size();i++){
                    // With three banner items, banner ends up holding three image URLs in response
                    // order, and slidingImage builds three slides from the same list.
                    banner.add(homeJson.data.get(i).image);
                }
                slidingImage(homeJson.data);
            }
        } else if (which == 1) {
            CommonResponce commonResponce = JsonDeserializer.deserializeJson(Responce, CommonResponce.class);
            // Attendance counts as done when status is 1 or when the message equals "you already
            // enrolled.." ignoring case; either way today's date is stored, so later taps show the
            // "already Count" toast.
            if (commonResponce.status == 1|| "you already enrolled..".equalsIgnoreCase(commonResponce.message) ) {
                SharedPref.putSP(AppString.ATTENDENCE_DATE, Utilss.getCurrentDate());
                attendence_image.setColorFilter(Finds.context.getResources().getColor(R.color.green));
            }
        }else if (which == 2) {
            CommonResponce commonResponce = JsonDeserializer.deserializeJson(Responce, CommonResponce.class);
            // The trainer's phone number from the response is dialled through Utilss.callMethod
            // only when status is 1.
            if (commonResponce.status == 1) {
                Utilss.callMethod(Finds.context, commonResponce.phonenumber);
            }
        }else if (which == 3) {
            CommonResponce commonResponce = JsonDeserializer.deserializeJson(Responce, CommonResponce.class);
            // Feedback results are only shown as the server message, whatever the status.
            if (commonResponce.message!=null) {
                Toast.makeText(this, commonResponce.message, Toast.LENGTH_SHORT).show();
            }
        } else if (which == 4) {
            Remaining_Days_json remainingDaysJson = JsonDeserializer.deserializeJson(Responce, Remaining_Days_json.class);
            // On status 1, today's date is stored as the once-a-day gate used in onResume, and the
            // count is coloured by Utilss and cached as a string; for example 12 is stored as
            // "12".
            if (remainingDaysJson.status == 1) {
                SharedPref.putSP(AppString._REMANING_API_DATE_CHECKER, Utilss.getCurrentDate());
                days.setText("DAYS LEFT");
                Utilss.colorTextSetRemaningday(this, remainingDaysJson.remaningDays, setdays);
                SharedPref.putSP(AppString.ALL_TYPE_REMAIN_DAY, "" + remainingDaysJson.remaningDays);
                days.setVisibility(View.VISIBLE);
                setdays.setVisibility(View.VISIBLE);
            }
        } else if (which == 5) {
            CommonResponce commonResponce = JsonDeserializer.deserializeJson(Responce, CommonResponce.class);
            // A successful logout clears every stored preference and then the activity stack
            // through Utilss; otherwise the server message is shown and the session stays.
            if (commonResponce.status == 1) {
                SharedPref.clearSp();
                Utilss.clearPriviousActivity(this);
                Toast.makeText(this, "Logout success", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this,commonResponce.message,Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(boolean b, String s, int i) {

    }

    private void askForPermission(String permission, Integer requestCode) {
        // If CALL_PHONE is already granted, the trainer number is requested at once; otherwise a
        // permission request goes out with the given code and the flow continues in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(Finds.context, permission) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            }
        } else {
            callTrainerApi();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The current state of the first permission is rechecked rather than reading grantResults;
        // an empty array, as for an interrupted request, falls to the denied toast.
        if (permissions.length > 0 && ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                // Only code 1, the CALL value, leads on to the trainer number request; any other
                // granted code just shows the toast.
                case 1:
                    callTrainerApi();
                    break;
            }
            Toast.makeText(this, "Permission granted", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
        }
    }

    private void callTrainerApi() {
        // Sends the stored id as the member id field; the answer comes back as which 2 and is
        // dialled in onSuccess.
        RequestParams params = new RequestParams();
        params.put(AppString.FLD_MEMBER_ID, SharedPref.getSP(AppString._ID));
        requestApi(params, "https://gym-api.example/admin//Api/api.php?method=Get_Trainer_Mobile_No", 2);
    }

    @Override
    public void onFeedbackSelect(boolean sucess, String FeedBack, String Rating, int requestCode) {
        // Feedback is sent only when the dialog reports success, with the text as "comment" and
        // the rating as "rating"; the answer arrives as which 3.
        if (sucess) {
            RequestParams params = new RequestParams();
            params.put(AppString.FLD_MEMBER_ID,SharedPref.getSP(AppString._ID));
            params.put("comment",FeedBack);
            params.put("rating",Rating);
            requestApi(params, "https://gym-api.example/admin//Api/api.php?method=Add_Feedback", 3);
        }
    }
    @Override
    public void onBackPressed() {
        // A second back press within 2000 ms of the first exits; for example, presses at 0 s and
        // 1.5 s exit, while presses at 0 s and 2.5 s each show the toast again.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();

        } else {
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            // The Handler is created on the UI thread here, so the reset runs there after the
            // delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels running calls for this activity through the most recent manager; managers made
        // by earlier requestApi calls are no longer held by this field.
        networkManager.cancelRunningApiCalling(Home.this);
    }
}
