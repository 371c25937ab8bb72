/*
 * Shows a vendor's sales growth for one year and month. On creation it posts the current year and
 * month with the stored vendor id, and onSuccess fills two summary lines and redraws the value
 * line chart from the returned growth points. The same response supplies the year list for the
 * picker opened from the menu. Picking a pair calls back setYearAndMonthSelect, which repeats the
 * request, so the screen shows whichever query was answered last. Finds.context is set to this
 * activity because the toolbar helper and the picker are handed that shared context.
 */
package calrirel.com.gym.Activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.eazegraph.lib.charts.ValueLineChart;
import org.eazegraph.lib.models.ValueLinePoint;
import org.eazegraph.lib.models.ValueLineSeries;

import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Cmd.JsonDeserializer;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.ReportSalesJson;
import calrirel.com.gym.R;
import calrirel.com.gym.fm.DilogSimple;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class ReportSales extends AppCompatActivity implements NetworkManager.onCallback, DilogSimple.setYearAndMonth {
    TextView textview, total_no_member, total_pt;
    ValueLineChart mCubicValueLineChart;
    /**
     * Kept for the activity's whole life; onSuccess clears its points before refilling it, so a
     * new query replaces the plotted data rather than appending to it.
     */
    ValueLineSeries series = new ValueLineSeries();
    /**
     * Starts empty and is replaced by each response's year list, so a picker opened before the
     * first success gets no years.
     */
    List<String> years_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_sales);
        Finds.context = this;
        SharedPref.init(Finds.context);
        CmdRequest.toolbarCommonFinshActivity(Finds.context, "Sales report");
        mCubicValueLineChart = findViewById(R.id.cubiclinechart);
        textview = findViewById(R.id.textview);
        total_no_member = findViewById(R.id.total_no_member);
        total_pt = findViewById(R.id.total_pt);
        mCubicValueLineChart.setUseDynamicScaling(true);
        // The first load always asks for the current year and month as returned by
        // Utilss.getY_M_D.
        api(Utilss.getY_M_D(AppString.YEAR), Utilss.getY_M_D(AppString.MONTH));
    }

    private void api(String year, String month) {
        RequestParams params = new RequestParams();
        params.put("vendor_id", SharedPref.getSP(AppString._ID));
        params.put("year", year);
        params.put("month", month);
        // Request code 1 comes back as which in onSuccess, which handles no other code.
        requestApi(params, "https://gym-api.example/fitnesscap/admin//Api/reporting_api.php?method=Vendor_Sales_Growth_Report", 1);
    }


    private void requestApi(RequestParams params, String url, int which) {
        NetworkManager networkManager = new NetworkManager();
        networkManager.callAPI(this, Constant.VAL_POST, url
                , params, "Title for Dilog", this, true, which);
    }


    @Override
    public void onSuccess(boolean success, String response, int which) {
        if (which == 1) {
            ReportSalesJson reportSales = JsonDeserializer.deserializeJson(response, ReportSalesJson.class);
            // The picker's years always come from the most recent successful response.
            years_list = reportSales.year;
            // Both values must be present or the line falls back to zeros; for example memberCount
            // 4 and totalAmount 2000 show "4 / 2000".
            if (reportSales.totalAmount != null && reportSales.memberCount != null) {
                total_pt.setText("Total P.T. / price:  " + reportSales.memberCount + " / " + reportSales.totalAmount);
            } else {
                total_pt.setText("Total P.T. / price:  0 / 0");
            }
            // totalMember is shown as the count and member_except_pt as the price after the slash.
            if (reportSales.member_except_pt != null && reportSales.totalMember != null) {
                total_no_member.setText("Total no member / price:  " + reportSales.totalMember + " / " + reportSales.member_except_pt);
            } else {
                total_no_member.setText("Total no member / price:  0 / 0");
            }
            // An empty result clears the chart, so no earlier query's points stay on screen.
            if (reportSales.growthData != null && reportSales.growthData.size() > 0) {
                series.getSeries().clear();
                for (int i = 0; i < reportSales.growthData.size(); i++) {
                    // The value is truncated by intValue, so 1520.75 plots as 1520; the
                    // empty-string concatenation turns the name into a label string.
                    series.addPoint(new ValueLinePoint("" + reportSales.growthData.get(i).name, reportSales.growthData.get(i).value.intValue()));
                }
                lineChart();
            } else {
                mCubicValueLineChart.clearChart();
            }

        }
    }

    /**
     * Colors the shared series, hands it to the chart in place of the one it held and replays the
     * chart animation after each refill.
     */
    private void lineChart() {
        series.setColor(0xFF56B7F1);
        mCubicValueLineChart.clearChart();
        mCubicValueLineChart.addSeries(series);
        mCubicValueLineChart.startAnimation();
    }

    @Override
    public void onFailure(boolean success, String response, int which) {

    }

    @Override
    public void setYearAndMonthSelect(boolean success, String year, String month, int which) {
        api(year, month);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_splace, menu);
        Utilss.tintAllIcons(menu, R.color.white);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings action opens the picker with the known years and the month list, using
        // request code 1.
        boolean flag = false;
        switch (item.getItemId()) {
            case R.id.action_settings:
                DilogSimple dilogSimple = new DilogSimple();
                dilogSimple.dilogYearAnDMonthSpinner(Finds.context, "Select year and month", years_list, Utilss.month_list(), this, 1);
                flag = true;
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }

}
