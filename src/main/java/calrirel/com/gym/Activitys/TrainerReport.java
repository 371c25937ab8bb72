/*
 * A trainer's reports in tabs: PT records, attendance, complaints and enquiries. Reports opens it
 * for the trainer chosen from the trainer list (owner) or for the signed-in user ("My reports").
 * The fragments read the trainer id from this screen's intent under AppString._ID; the name
 * (AppString._NAME) is the title.
 */
package calrirel.com.gym.Activitys;

import calrirel.com.gym.fragment.Total_enquery;
import calrirel.com.gym.fragment.TrainerAttendenceReport;
import calrirel.com.gym.fragment.TrainerComplante;
import calrirel.com.gym.fragment.TrainerPTReport;

public class TrainerReport extends MemberReportsView {

    @Override
    protected void addTabs(ViewPagerAdapter adapter) {
        // TrainerPTReport and Total_enquery both keep their list in the static Finds.RECYCLERVIEW.
        // They sit at the two ends: the pager keeps only the pages next to the current one, so the
        // two are not shown side by side.
        adapter.addFragment(new TrainerPTReport(), "PT");
        adapter.addFragment(new TrainerAttendenceReport(), "Attendance");
        adapter.addFragment(new TrainerComplante(), "Complaints");
        adapter.addFragment(new Total_enquery(), "Enquiries");
    }
}
