/*
 * Robolectric tests of the plans a gym hands out: the owner fills the diet form for a member, a
 * trainer adds a workout type, and the owner and a trainer each give a member a workout. Each test
 * drives the screens by clicks, typed text and pickers, waits for the asynchronous answers with
 * waitFor, and then checks what the member's own screens show and the rows in api.store.
 * SharedPref is cleared before another account signs in; the first argument of signIn is the role,
 * used here as 0 member, 1 owner and 2 trainer.
 */
package calrirel.com.gym;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Map;

import calrirel.com.gym.Activitys.AddDietActivity;
import calrirel.com.gym.Activitys.AddWorkout;
import calrirel.com.gym.Activitys.AddWorkoutType;
import calrirel.com.gym.Activitys.DietView;
import calrirel.com.gym.Activitys.Home;
import calrirel.com.gym.Activitys.MemberReportsView;
import calrirel.com.gym.Activitys.WorkOutsView;
import calrirel.com.gym.Activitys.Workouts;
import calrirel.com.gym.Datas.SharedPref;

import static calrirel.com.gym.GymTest.pickDate;
import static calrirel.com.gym.GymTest.pickInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Diets and workouts the owner or a trainer gives, and what the member then sees. */
public class GymPlanTest extends ScreenTest {

    /** Opens the signed-in member's reports from her Home, on the tab `tab`. */
    private static View memberReport(Home mine, int tab) {
        // The reports item makes Home start MemberReportsView; next picks up that started intent
        // and open builds the screen from it.
        mine.onOptionsItemSelected(new RoboMenuItem(R.id.reports));
        MemberReportsView reports = open(MemberReportsView.class, next(mine));
        ((ViewPager) reports.findViewById(R.id.viewpager)).setCurrentItem(tab, false);
        return reports.getWindow().getDecorView();
    }

    @Test
    public void ownerGivesAMemberADietThatHerDietScreenAndReportShow() {
        Home home = signIn(1, OWNER);
        assertTrue(home.findViewById(R.id.diet).isShown());
        // The Diet tile is checked to lead to AddDietActivity, but the form under test is the one
        // opened from the options menu.
        home.findViewById(R.id.diet).performClick();
        assertEquals(".Activitys.AddDietActivity", screenOf(next(home)));
        home.onOptionsItemSelected(new RoboMenuItem(R.id.diet));
        AddDietActivity diet = open(AddDietActivity.class, next(home));
        // settle lets the form load its members before the picker is opened; pickInDialog(0) then
        // takes the first one.
        settle();
        diet.findViewById(R.id.member_selection).performClick();
        pickInDialog(0);
        diet.findViewById(R.id.start_date).performClick();
        pickDate(LocalDate.of(2026, 5, 18));
        diet.findViewById(R.id.end_date).performClick();
        pickDate(LocalDate.of(2026, 6, 17));
        // Two weekdays are ticked; the member's screen is expected to list them as Monday,Friday.
        diet.findViewById(R.id.monday).performClick();
        diet.findViewById(R.id.friday).performClick();
        type(diet, R.id._input_diet, "Oats and two eggs");
        diet.findViewById(R.id.save_diet).performClick();
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Diet of MIA MEMBER has been saved"));

        // Clearing the stored session lets the member sign in on the same device.
        SharedPref.clearSp();
        Home mine = signIn(0, MEMBER);
        mine.findViewById(R.id.dietmember).performClick();
        View shown = open(DietView.class, next(mine)).getWindow().getDecorView();
        // the form writes its dates day first
        waitFor(() -> texts(shown).contains("Start: 18/5/2026\nEnd: 17/6/2026\nDays: Monday,Friday\nBreakfast: Oats and two eggs"));
        // Tab 1 of the reports pager holds the diet; the workouts test reads tab 3.
        View report = memberReport(mine, 1);
        waitFor(() -> texts(report).contains("Oats and two eggs"));
    }

    @Test
    public void trainerAddsAWorkoutTypeThatTheGymsListThenHolds() {
        Home home = signIn(2, TRAINER);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.workout));
        WorkOutsView view = open(WorkOutsView.class, next(home));
        RecyclerView list = view.findViewById(R.id.recycler_member);
        // The gym starts with three workout types, Deadlift among them, so the added one makes the
        // count four below.
        waitFor(() -> texts(list).contains("Deadlift"));
        view.onOptionsItemSelected(new RoboMenuItem(R.id.add));
        // The intent is kept so the form's result can be delivered back as the answer to this very
        // request.
        Intent add = next(view);
        AddWorkoutType form = open(AddWorkoutType.class, add);
        type(form, R.id.workout_name, "Plank");
        type(form, R.id.workout_type, "Core");
        type(form, R.id.workout_description, "Hold a straight line");
        form.findViewById(R.id.save_workout).performClick();
        waitFor(form::isFinishing);
        // Robolectric does not pass a finished activity's result back by itself; receiveResult
        // hands it to WorkOutsView as onActivityResult would receive it.
        shadowOf(view).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Only laid-out rows have views, so the fourth row is scrolled into reach before its text
        // is read.
        list.scrollToPosition(3);
        waitFor(() -> texts(list).contains("Plank\nCore\nHold a straight line"));
        assertEquals("1", api.store.find("vendor_workouts", "workout_name", "Plank").get("vendor_id"));

        // With the table emptied, a fresh WorkOutsView must show No Data and offer the add button
        // in the page.
        api.store.table("vendor_workouts").clear();
        WorkOutsView none = open(WorkOutsView.class);
        waitFor(() -> texts(none.findViewById(R.id.progresslayout)).contains("No Data"));
        assertEquals(View.VISIBLE, none.findViewById(R.id.addworkoutss).getVisibility());
    }

    /** Gives the first member listed the first workout of the list, for today, and waits till it is saved. */
    private static void giveWorkout(AddWorkout add) {
        settle();
        add.findViewById(R.id.member_selection).performClick();
        pickInDialog(0);
        add.findViewById(R.id.workout_selection).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        RecyclerView workouts = choice.findViewById(R.id.recycler);
        // The choice dialog lists the three workout types; the first is ticked and submitted,
        // which adds a row of fields to workout_layout for it.
        waitFor(() -> workouts.getChildCount() == 3);
        ((CheckBox) workouts.getChildAt(0).findViewById(R.id.select)).performClick();
        choice.findViewById(R.id.submitbutton).performClick();
        View row = ((LinearLayout) add.findViewById(R.id.workout_layout)).getChildAt(0);
        type(row, R.id.reps, "10");
        type(row, R.id.sets, "3");
        type(row, R.id.time, "5 min");
        type(row, R.id.rest, "1 min");
        add.findViewById(R.id.workout_date).performClick();
        pickDate(LocalDate.now());
        add.findViewById(R.id.save_workout).performClick();
        waitFor(add::isFinishing);
    }

    @Test
    public void ownerAndTrainerGiveAMemberWorkoutsThatSheSeesInHerWorkoutsAndReportAndCanRemove() {
        Home home = signIn(1, OWNER);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.workout));
        WorkOutsView view = open(WorkOutsView.class, next(home));
        // The add button is tapped only after the screen has made it visible.
        waitFor(() -> view.findViewById(R.id.addworkoutss).getVisibility() == View.VISIBLE);
        view.findViewById(R.id.addworkoutss).performClick();
        giveWorkout(open(AddWorkout.class, next(view)));

        SharedPref.clearSp();
        Home mine = signIn(0, MEMBER);
        // The first workout type, as the member's report and list render it.
        String given = "Bench Press\nReps: 10 Sets: 3 Time: 5 min Rest: 1 min";
        View report = memberReport(mine, 3);
        waitFor(() -> texts(report).contains(given));
        mine.findViewById(R.id.workout).performClick();
        Workouts mineList = open(Workouts.class, next(mine));
        RecyclerView list = mineList.findViewById(R.id.recycler_workouts);
        waitFor(() -> texts(list).contains(given));
        // The list also holds another workout, so the row carrying the given text is picked,
        // whichever of the first two it is.
        View mineRow = list.getChildAt(texts(list.getChildAt(0)).contains(given) ? 0 : 1);
        mineRow.findViewById(R.id.remove_layout).performClick();
        waitFor(() -> !texts(list).contains(given));
        // Only one member_workouts row is left once the given workout has been removed.
        assertEquals(1, api.store.table("member_workouts").size());

        // a trainer's Home has no Workouts tile: it is opened as Home opens it, and its form fetches the workouts itself
        SharedPref.clearSp();
        signIn(2, TRAINER);
        Workouts trainers = open(Workouts.class);
        trainers.findViewById(R.id.addworkoutss).performClick();
        giveWorkout(open(AddWorkout.class, next(trainers)));
        // Row 1 is the trainer's workout, stored after the row that remained; it must carry
        // member_id 3 with emp_id 2.
        Map<String, Object> byTrainer = api.store.table("member_workouts").get(1);
        assertEquals("3|2", byTrainer.get("member_id") + "|" + byTrainer.get("emp_id"));
    }
}
