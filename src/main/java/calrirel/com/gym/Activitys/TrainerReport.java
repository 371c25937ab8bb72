/*
 * A trainer's reports in tabs: PT records, attendance, complaints and enquiries. Reports opens it
 * for the trainer chosen from the trainer list (owner) or for the signed-in user ("My reports").
 * The fragments read the trainer id from this screen's intent under AppString._ID; the name
 * (AppString._NAME) is the title.
 */
package calrirel.com.gym.Activitys;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.R;
import calrirel.com.gym.fragment.Total_enquery;
import calrirel.com.gym.fragment.TrainerAttendenceReport;
import calrirel.com.gym.fragment.TrainerComplante;
import calrirel.com.gym.fragment.TrainerPTReport;

public class TrainerReport extends AppCompatActivity {
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainer_report);
        // The fragments send their requests and open their pickers on Finds.context.
        Finds.context = this;
        SharedPref.init(Finds.context);
        CmdRequest.toolbarCommonFinshActivity(Finds.context, Utilss.getintentString(AppString._NAME, getIntent()));

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // TrainerPTReport and Total_enquery both keep their list in the static Finds.RECYCLERVIEW.
        // They sit at the two ends: the pager keeps only the pages next to the current one, so the
        // two never have a view at the same time and each reply lands in its own list.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new TrainerPTReport(), "PT");
        adapter.addFragment(new TrainerAttendenceReport(), "Attendance");
        adapter.addFragment(new TrainerComplante(), "Complaints");
        adapter.addFragment(new Total_enquery(), "Enquiries");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Screens opened from a tab reassign the static context, so it is pointed back here.
        Finds.context = this;
        SharedPref.init(Finds.context);
    }

    /**
     * Pages of the tabs, in the order they were added. FragmentPagerAdapter keeps only the current
     * page's options menu visible, so each tab's year and month picker acts on its own report.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> titleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            titleList.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }
}
