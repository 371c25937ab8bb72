/*
 * Holds a static Context, a RecyclerView, floating action buttons, dashboard layouts and period
 * total text views, so any code can reach them. Every field starts null.
 */
package calrirel.com.gym.Cmd;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;

public class Finds {

    public static Context context;
    public static FloatingActionButton ADD_TRAINEE_FAB, ADD_MEMBER_FAB;
    public static RecyclerView RECYCLERVIEW;
    public static RelativeLayout MEMBER, TRAINER_SUPPORT, NOTIFICATION, OFFERS, SHOP, WORKOUT, PT_RECORD, TRAINER, ENQUIRY, MAINTENANCE;
    public static TextView set_threemonth, set_sixmonth, set_onemonth, set_oneyear, set_total;

    public static RelativeLayout relativeLayout;


}
