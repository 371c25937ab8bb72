/*
 * A member's reports in tabs: attendance, diet, physical (attendance graph and measurements),
 * workouts and complaints. Home opens it for the signed-in member with their own id, and Reports
 * opens it for the member chosen in MemberForReports. Every tab's fragment reads the member id
 * from this screen's intent under AppString._ID; the member's name (AppString._NAME) is the title.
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
import calrirel.com.gym.fragment.AttendanceFm;
import calrirel.com.gym.fragment.Complaint;
import calrirel.com.gym.fragment.MemberDiet;
import calrirel.com.gym.fragment.MemberGraph;
import calrirel.com.gym.fragment.WorkoutsFm;

public class MemberReportsView extends AppCompatActivity {
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_reports_view);
        // The fragments send their requests and open their pickers on Finds.context.
        Finds.context = this;
        SharedPref.init(Finds.context);
        CmdRequest.toolbarCommonFinshActivity(Finds.context, Utilss.getintentString(AppString._NAME, getIntent()));

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        addTabs(adapter);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    protected void addTabs(ViewPagerAdapter adapter) {
        adapter.addFragment(new AttendanceFm(), "Attendance");
        adapter.addFragment(new MemberDiet(), "Diet");
        adapter.addFragment(new MemberGraph(), "Physical");
        adapter.addFragment(new WorkoutsFm(), "Workouts");
        adapter.addFragment(new Complaint(), "Complaints");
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
