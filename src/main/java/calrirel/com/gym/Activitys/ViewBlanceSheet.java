/*
 * Shows a vendor's monthly balance sheet. On create it posts the vendor id with the current year
 * and month, and onSuccess fills the totals panel and a RecyclerView from the parsed response. The
 * same callback rebuilds two StringBuilders, header and peragraph, which hold a plain-text copy of
 * the totals and of each day's rows. The download menu item writes those into a PDF on external
 * storage and opens it in a viewer. The settings item opens a year/month picker fed by the year
 * list from the last response, and its callback repeats the request for the chosen period.
 */
package calrirel.com.gym.Activitys;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import calrirel.com.gym.Adapter.BlanViewAdapter;
import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Cmd.JsonDeserializer;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.ViewBlanceSheetJson;
import calrirel.com.gym.Others.HideShowScrollListener;
import calrirel.com.gym.Others.StringUtils;
import calrirel.com.gym.R;
import calrirel.com.gym.fm.DilogSimple;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.NetworkManager;

/**
 * Both callbacks return to this instance: the network result for the balance-sheet request and the
 * year/month picked in the dialog.
 */
public class ViewBlanceSheet extends AppCompatActivity implements NetworkManager.onCallback, DilogSimple.setYearAndMonth {
    LinearLayout progresslayout, balance_layout, main_layout;
    TextView progresstext;
    /**
     * Plain-text per-day lines, rebuilt from scratch on each successful response; null until the
     * first one, and addTitlePage skips it while null.
     */
    StringBuilder peragraph;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    /**
     * Plain-text totals block; recreated empty on every response and filled only when both totals
     * are present.
     */
    StringBuilder header;
    TextView show_totalbal, total_income, total_outgoing;
    /**
     * Absolute PDF path, set in pdfcreate and read back by viewPdf, so viewPdf has to run after
     * pdfcreate.
     */
    String FILE;
    /**
     * Years offered by the picker; starts empty and is replaced only when a response carries a
     * year list, so a response without one keeps the previous list.
     */
    List<String> year_list = new ArrayList<>();

    //Calander Value
    private int year;
    private int month;
    private int day;
    private Calendar calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_blance_sheet);

        // Finds.context is a shared static slot; it is pointed at this activity so the helpers
        // below and the picker dialog opened later use it.
        Finds.context = ViewBlanceSheet.this;
        SharedPref.init(Finds.context);

        CmdRequest.toolbarCommonFinshActivity(Finds.context, "Balance sheet");

        //find widget
        progresslayout = (LinearLayout) findViewById(R.id.progresslayout);
        main_layout = (LinearLayout) findViewById(R.id.main_layout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progresstext = (TextView) findViewById(R.id.progresstext);
        //text view
        balance_layout = (LinearLayout) findViewById(R.id.balance_layout);
        show_totalbal = (TextView) findViewById(R.id.show_totalbal);
        total_income = (TextView) findViewById(R.id.total_income);
        total_outgoing = (TextView) findViewById(R.id.total_outgoing);


        //Recycler View
        recyclerView = (RecyclerView) findViewById(R.id.recycler_member);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Both hide and show callbacks are empty, so scrolling changes nothing on screen.
        recyclerView.addOnScrollListener(new HideShowScrollListener() {
            @Override
            public void onHide() {
            }

            @Override
            public void onShow() {
            }
        });

        //getdate
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to send a 1-based month: January gives 0 + 1 =
        // 1.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // Appending "" turns the ints into the strings the request parameters are built from.
        setParms(year + "", month + "");

        // Both content panels stay hidden until onSuccess decides what to show, while the progress
        // area shows its waiting state (0).
        main_layout.setVisibility(View.GONE);
        balance_layout.setVisibility(View.GONE);

        Utilss.apiTimeLayoutVisibleAndGone(0, progresslayout, progresstext, progressBar, "please wait...");

    }

    /**
     * Builds the POST parameters from the stored vendor id plus the year and month strings; called
     * on create and after each picker selection.
     */
    private void setParms(String year, String month) {
        //Api Calling
        RequestParams params = new RequestParams();
        params.put("vendor_id", SharedPref.getSP(AppString._ID));
        params.put("year", year);
        params.put("month", month);
        requestApi(params);
    }

    /**
     * Each call makes a new NetworkManager; the result arrives in onSuccess or onFailure with
     * which set to 0, which neither callback checks.
     */
    private void requestApi(RequestParams params) {
        NetworkManager networkManager = new NetworkManager();
        networkManager.callAPI(this, Constant.VAL_POST, "https://gym-api.example/admin//Api/api.php?method=Get_Balance_Sheet", params, "Title for Dilog", this, true, 0);
    }

    @Override
    public void onSuccess(boolean success, String response, int which) {
        // The fields of the parsed response are each null-checked below before use.
        ViewBlanceSheetJson sheetJson = JsonDeserializer.deserializeJson(response, ViewBlanceSheetJson.class);

        // header is replaced before the check, so a response without totals leaves it empty rather
        // than holding the previous month's figures.
        header = new StringBuilder();
        // Totals are shown only when both are present; otherwise balance_layout keeps its
        // visibility, which the picker callback sets to GONE before each new request.
        if (sheetJson.totalIncome != null && sheetJson.totalExpenses != null) {
            balance_layout.setVisibility(View.VISIBLE);
            // Each total is converted with intValue before subtracting, e.g. income 1500 and
            // expenses 400 give a balance of 1100; the two lines after the balance show the totals
            // as received.
            final int bal = sheetJson.totalIncome.intValue() - sheetJson.totalExpenses.intValue();

            show_totalbal.setText(getResources().getString(R.string.Rs) + "  " + bal);
            total_income.setText(getResources().getString(R.string.Rs) + sheetJson.totalIncome);
            total_outgoing.setText(getResources().getString( R.string.Rs) +sheetJson.totalExpenses);

            //Paragraph heading
            String colorText = "Balance  " + getResources().getString(R.string.Rs) + " " + bal + "\n" +
                    "Total income: " + getResources().getString(R.string.Rs) + " " + sheetJson.totalIncome + "\n" +
                    "Total outgoing " + getResources().getString(R.string.Rs) + " " + sheetJson.totalExpenses + "\n";

            // The first four characters of the heading text are styled grey and bold.
            SpannableStringBuilder sb = new SpannableStringBuilder(colorText);

            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.rgb(158, 158, 158));

            StyleSpan bss = new StyleSpan(Typeface.BOLD); // Span to make text bold

            // Set the text color for first 4 characters
            sb.setSpan(fcs, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            sb.setSpan(bss, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE); // make first 4 characters Bold

            // Concatenating sb with a String calls its toString, so header receives plain text
            // without the grey and bold spans.
            header.append(sb + "\n\n");

        }

        if (sheetJson.yearList != null) {
            year_list = sheetJson.yearList;
        }

        // peragraph is rebuilt on every response, so a response with no rows leaves it empty.
        peragraph = new StringBuilder();
        // With at least one row a fresh adapter is attached and the list shown; an empty or
        // missing list hides the list and shows "No Record Found" in state 2.
        if (sheetJson.data != null && sheetJson.data.size() > 0) {
            BlanViewAdapter blanViewAdapter = new BlanViewAdapter(this, sheetJson.data);
            blanViewAdapter.notifyDataSetChanged();
            recyclerView.setAdapter(blanViewAdapter);

            main_layout.setVisibility(View.VISIBLE);
            // State 1 is used once rows have arrived; state 2 with a message is used in the else
            // branch and in onFailure.
            Utilss.apiTimeLayoutVisibleAndGone(1, progresslayout, progresstext, progressBar, "please wait...");

            //paragraph setData
            for (int i = 0; i < sheetJson.data.size(); i++) {

                String s = StringUtils.nameLeftValueRightJustify("Date : " + sheetJson.data.get(i).createdAt, "", 110) + "\n";

                String s1 = StringUtils.nameLeftValueRightJustify("Member Income: " + " " + getResources().getString(R.string.Rs) + " " + sheetJson.data.get(i).totalIncome
                        , "Employee Salary: " + " " + getResources().getString(R.string.Rs) + " " + sheetJson.data.get(i).totalSalary, 110) + "\n";


                // Utilss.setdata turns the row's earning and expenses into text that becomes the
                // left and right columns of the third line.
                String income = Utilss.setdata(sheetJson.data.get(i).earning, this);
                String outgoing = Utilss.setdata(sheetJson.data.get(i).expenses, this);

                String s2 = StringUtils.nameLeftValueRightJustify(income, outgoing, 110) + "\n";


                peragraph.append(s + s1 + s2 + "\n");
            }

        } else {
            main_layout.setVisibility(View.GONE);
            Utilss.apiTimeLayoutVisibleAndGone(2, progresslayout, progresstext, progressBar, "No Record Found");
        }

    }

    @Override
    public void onFailure(boolean success, String response, int which) {
        // Only the progress area changes to the failure message; the content panels keep their
        // current visibility.
        Utilss.apiTimeLayoutVisibleAndGone(2, progresslayout, progresstext, progressBar, "Failure");
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_blancesheet, menu);
        Utilss.tintAllIcons(menu, R.color.white);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean value = false;
        int id = item.getItemId();

        switch (id) {
            case R.id.action_settings:
                //select year and month
                DilogSimple dilogSimple = new DilogSimple();
                // The picker gets the years from the last response, empty before the first one,
                // plus the month list; the choice returns through setYearAndMonthSelect.
                dilogSimple.dilogYearAnDMonthSpinner(Finds.context, "Select year and month", year_list, Utilss.month_list(), this, 1);
                value = true;
                break;
            case R.id.downlod:
                // The PDF contains whatever header and peragraph hold at this moment, so it
                // reflects the last successful response.
                pdfcreate();
                value = true;
                break;
            default:
                value = super.onOptionsItemSelected(item);
                break;
        }

        return value;
    }

    @Override
    public void setYearAndMonthSelect(boolean success, String year, String month, int which) {
        // Hides both panels and shows the waiting state before requesting the chosen period, so
        // old figures are not shown while it loads; the success and which arguments are not read.
        main_layout.setVisibility(View.GONE);
        balance_layout.setVisibility(View.GONE);
        Utilss.apiTimeLayoutVisibleAndGone(0, progresslayout, progresstext, progressBar, "please wait...");

        setParms(year, month);
    }


//############### Pdf Creat Document(Report Create In The Document)#################3

    private void pdfcreate() {
        // The same file name is used on every export, so each PDF replaces the previous one.
        FILE = Environment.getExternalStorageDirectory().toString() + "/PDF/FITNESSCAP.pdf";

        // Create New Blank Document
        Document document = new Document(PageSize.A4);

        // Create Directory in External Storage
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/PDF");
        // Creates the PDF folder when missing; the result is not checked, and a failed write shows
        // up as FileNotFoundException below.
        myDir.mkdirs();

        // Create Pdf Writer for Writting into New Created Document
        try {
            // Exceptions are only printed, after which the document is still closed and the viewer
            // is still started.
            PdfWriter.getInstance(document, new FileOutputStream(FILE));
            // Open Document for Writting into document
            document.open();
            // User Define Method
            addTitlePage(document);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        // Close Document after writting all content
        document.close();
        // Runs after close so the viewer gets the finished file.
        viewPdf();

    }


    // Meta Info
    public void addMetaData(Document document) {
        document.addTitle("RESUME");
        document.addSubject("Person Info");
        document.addKeywords("Personal,	Education, Skills");
        document.addAuthor("TAG");
        document.addCreator("TAG");
    }

    // Inner Page setting
    public void addTitlePage(Document document) throws DocumentException {
//Font Setting
        Font paraFont = new Font(Font.FontFamily.COURIER, 18, Font.BOLD);

        Font catFont = new Font(Font.FontFamily.TIMES_ROMAN, 22, Font.BOLD | Font.UNDERLINE, BaseColor.GRAY);
        Font subFont = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
        Font smallBold = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.NORMAL);

//Headding
        String title = StringUtils.center(SharedPref.getSP(AppString._NAME) + "  Ledger", 110) + "\n";


        //Fill data in con
        Paragraph prHead = new Paragraph();
        // The title is the stored name plus "Ledger", centred with width 110, then two blank
        // lines; header and peragraph follow in the same paragraph with the default font.
        prHead.add(title + "\n\n");

        // Both null checks cover an export made before any response has arrived.
        if (header != null) {
            prHead.add(header.toString());
        }

        if (peragraph != null) {
            prHead.add(peragraph.toString());
        }

        document.add(prHead);

        document.newPage();
    }

    private void viewPdf() {
        File file = new File(FILE);
        // The file is exposed through a FileProvider whose authority is the package name plus
        // ".fileprovider"; this must match a provider the app declares, or getUriForFile throws.
        Uri path = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setDataAndType(path, "application/pdf");
        //set flags
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            startActivity(pdfIntent);
        } catch (ActivityNotFoundException e) {
            // Shown when no installed app handles PDFs.
            Toast.makeText(this, "Can't read pdf file", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds a 40-column text block of centred headings, label lines and divider rows from fixed
     * strings.
     */
    private String LenPrinterDate() {
        // Heading and Vendor Name
        String s1 = StringUtils.center("TABLE OF CONTENTS", 40) + "\n";
        String s2 = StringUtils.center("TABLE", 40) + "\n";
        String s3 = StringUtils.center("Block-A,Sample Town -1", 40) + "\n";
        String s4 = StringUtils.center("Sample Road - Highway, NH-0", 40) + "\n";
        String s5 = StringUtils.center("ContactNo.:-Landline No.:+00-000-0000000", 40) + "\n";
        String s6 = StringUtils.center("Email. :contact@club.example", 40) + "\n";
        String s7 = StringUtils.center("Website :http://www.club.example", 40) + "\n";

        // User Name Mob Add
        String s8 = StringUtils.nameLeftValueRightJustify("Name : ", "", 40) + "\n";
        String s9 = StringUtils.nameLeftValueRightJustify("Mob : ", "", 40) + "\n";
        String s20 = StringUtils.nameLeftValueRightJustify("Add : ", "", 40) + "\n";


        //Discription
        String s21 = StringUtils.center("----------------------------------------", 40) + "\n";

        String s22 = StringUtils.nameLeftValueRightJustify("Bill#. 19594 ", "Tbi. : 40", 40) + "\n";

        String s23 = StringUtils.center("----------------------------------------", 40) + "\n";
        String s24 = StringUtils.nameLeftValueRightJustify("Bill Date   ", "Stw    Pax", 40) + "\n";

        String s25 = StringUtils.center("----------------------------------------", 40) + "\n";
        String s26 = StringUtils.nameLeftValueRightJustify("Description    ", "Oty Amount", 40) + "\n";

        String s27 = StringUtils.center("----------------------------------------", 40) + "\n";

        //printer bill

        String s32 = StringUtils.center("----------------------------------------", 40) + "\n";

        String s33 = StringUtils.center("----------------------------------------", 40) + "\n";
        String s34 = StringUtils.center("----------------------------------------", 40) + "\n";
        String s35 = StringUtils.nameLeftValueRightJustify("", "Add Vat@15.00% On 59  8.85", 40) + "\n";
        String s36 = StringUtils.center("----------------------------------------", 40) + "\n";
        String s37 = StringUtils.center("----------------------------------------", 40) + "\n";
        String s38 = StringUtils.center("Thanks For Order Visit Again", 40) + "\n\n";
        String s39 = StringUtils.center("----------------------------------------", 40) + "\n";
        String s40 = StringUtils.center("Guest Signature", 40) + "\n\n\n";


        // Lines are joined in declaration order, each already ending with its own newline.
        return s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9 + s20 + s21 + s22 + s23 + s24 + s25
                + s26 + s27 + s32 + s33 + s34 + s35 + s36 + s37 + s38 + s39 + s40;
    }

}
