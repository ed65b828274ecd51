/*
 * Robolectric tests that start MainActivity and act through its views: paging tabs, tapping rows,
 * following the intents each tap starts, and checking what the database and the next screen show.
 * The helpers build on each other: start creates the activity, page moves the pager and finds a
 * tab's list, row finds a laid-out row, and follow opens the next activity from the intent the
 * last one started. Shared state is the DatabaseHelper singleton, reset before each test, and the
 * main field, which holds the latest MainActivity.
 */
package com.lantera.dumbbellWorkout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.lantera.dumbbellWorkout.activities.DetailsPageActivity;
import com.lantera.dumbbellWorkout.activities.MainActivity;
import com.lantera.dumbbellWorkout.activities.WorkoutProgramListActivity;
import com.lantera.dumbbellWorkout.adapters.WorkoutsAdapter;
import com.lantera.dumbbellWorkout.fragments.MainFragment;
import com.lantera.dumbbellWorkout.fragments.WorkoutsFragment;
import com.lantera.dumbbellWorkout.helpers.DatabaseHelper;
import com.lantera.dumbbellWorkout.helpers.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the jobs of shared/JOBS.md from MainActivity, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class JobsTest {

    /**
     * Set by start; later helpers use it to reach the activity, its fragment manager, and its
     * pause and resume.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        // The helper singleton outlives a test; each test starts on a new database.
        Field instance = DatabaseHelper.class.getDeclaredField("instance");
        // The field is private, so access must be opened before it can be nulled; the next
        // getInstance then builds a new helper.
        instance.setAccessible(true);
        instance.set(null, null);
        // AsyncTask work runs at once, its results on the next idle of the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private MainActivity start() {
        // setup runs create, start, post-create, resume and visible, so the pager has made its
        // first pages; idle then runs what they posted.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main.get();
    }

    private static void idle() {
        // Runs every task queued on the main looper, including the AsyncTask results arranged in
        // setUp.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Jumps without animation so no scroll is left pending, then finds the page's fragment by the
     * tag FragmentPagerAdapter gives it: android:switcher:, the pager id and the position.
     */
    private static RecyclerView page(MainActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.vp_main)).setCurrentItem(position, false);
        idle();
        return (RecyclerView) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_main + ":" + position).getView().findViewById(R.id.rv_one);
    }

    /** Adds a fragment to MainActivity beside its pages, as another tab of its kind would be. */
    private void addBeside(Fragment fragment) {
        // android.R.id.content is the activity's root view, so the fragment runs beside the
        // pager's pages; commitNow adds it before returning.
        main.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
    }

    private static View row(Activity activity, int position) {
        return row((RecyclerView) activity.findViewById(R.id.rv_one), position);
    }

    private static View row(RecyclerView list, int position) {
        // Idles first so pending layout and adapter updates are done. A row that isn't laid out
        // has no holder; the tall screen in @Config keeps lists such as the seven days fully laid
        // out.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> next) {
        // Takes the intent the activity last started, checks its target class, then builds the
        // next activity from that same intent so its extras arrive as the app sent them.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    private static int drawableOf(Activity activity) {
        // The shadow records which resource the drawable was made from, so icons are compared by
        // resource id.
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the lesson at the position of a list of MainActivity's, and opens its details. */
    private DetailsPageActivity details(RecyclerView list, int position) {
        row(list, position).performClick();
        return follow(main.get(), DetailsPageActivity.class);
    }

    private static void addToDay(DetailsPageActivity details, int day) {
        details.findViewById(R.id.btn_action).performClick();
        // The add button's dialog is the latest one shown; clicking item day picks that index of
        // the days array, 0 being Monday.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getListView().performItemClick(null, day, day);
    }

    // Job 1
    @Test
    public void startShowsHeaderIconAboveFourTitledTabs() {
        MainActivity activity = start();
        assertEquals(R.drawable.icon, drawableOf(activity));
        ViewPager pager = activity.findViewById(R.id.vp_main);
        String[] titles = {"Home", "Workouts", "Programs", "Statistics"};
        assertEquals(titles.length, pager.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
        }
    }

    // Job 2
    @Test
    public void homeListsEveryLessonFromTheJsonAndLaterFromTheDatabase() {
        // The second start finds the database filled by the first, since the helper is reset only
        // in setUp. This checks both the JSON path and the stored path.
        for (int run = 0; run < 2; run++) {
            RecyclerView home = page(start(), 0);
            assertEquals(35, home.getAdapter().getItemCount());
            assertEquals("Alternating Dumbbell Bicep Curl", text(row(home, 0), R.id.tv_text));
            assertEquals("10 min", text(row(home, 0), R.id.tv_time));
        }
        // A second tab of lessons stores none again.
        addBeside(MainFragment.newInstance("Chest"));
        // Still 35 after a second lesson tab. The first row's image id is the drawable named from
        // its category and lesson, as imageResIdGenerator builds it.
        DatabaseHelper db = DatabaseHelper.getInstance(main.get());
        assertEquals(35, db.getAllData().size());
        assertEquals(R.drawable.arms_alternating_dumbbell_bicep_curl, db.getAllData().get(0).getImageId());
    }

    // Job 3
    @Test
    public void detailsShowTheLessonAndOpenItsUrl() {
        // Opens row 2 of Home; the details title comes from the tab_name extra.
        DetailsPageActivity details = details(page(start(), 0), 2);
        assertEquals("Home", details.getTitle());
        View page = details.findViewById(android.R.id.content);
        assertEquals("Concentration Curl", text(page, R.id.tv_name));
        assertEquals("8 min", text(page, R.id.tv_time));
        assertTrue(text(page, R.id.tv_detail).startsWith("Sit, brace"));
        details.findViewById(R.id.btn_url).performClick();
        Intent view = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The url opened is the one stored for this lesson.
        assertEquals(DatabaseHelper.getInstance(details).getUrl("Concentration Curl"), view.getDataString());
    }

    // Job 4
    @Test
    public void workoutsListCategoriesThenOneCategoryAndBack() {
        MainActivity activity = start();
        RecyclerView workouts = page(activity, 1);
        // Five categories; the second row shows its lesson count.
        assertEquals(5, workouts.getAdapter().getItemCount());
        assertEquals("Back", text(row(workouts, 1), R.id.tv_text));
        assertEquals("4 workouts", text(row(workouts, 1), R.id.tv_time));

        // Tapping a category swaps the same list to its four lessons and turns the header icon
        // into a back button; the icon then restores the categories.
        row(workouts, 1).performClick();
        idle();
        assertEquals(4, workouts.getAdapter().getItemCount());
        assertEquals("Dumbbell Pullover", text(row(workouts, 1), R.id.tv_text));
        assertEquals(R.drawable.btn_back, drawableOf(activity));

        activity.findViewById(R.id.iv_icon).performClick();
        idle();
        assertTrue(workouts.getAdapter() instanceof WorkoutsAdapter);
        assertEquals(R.drawable.icon, drawableOf(activity));

        // With this tab left inside a category, a new MainActivity still opens on the categories,
        // because its onCreate sets isInWorkoutMain to true.
        row(workouts, 1).performClick();
        idle();
        assertTrue(page(start(), 1).getAdapter() instanceof WorkoutsAdapter);

        // Another Workouts tab, on one category, leaves this tab's categories in place.
        addBeside(WorkoutsFragment.newInstance("Arms"));
        // Page 3 is two away from page 1, past the pager's default one-page offscreen limit, so
        // page 1's view is dropped and made again on return.
        page(main.get(), 3);
        assertTrue(page(main.get(), 1).getAdapter() instanceof WorkoutsAdapter);
    }

    // Jobs 5 and 6
    @Test
    public void lessonsAddedToMondayShowInTheWeeklyProgram() {
        // Adds the first Home lesson to Monday. Programs is first made by the page calls after
        // this, so its count is read at creation.
        addToDay(details(page(start(), 0), 0), 0);
        RecyclerView workouts = page(main.get(), 1);
        RecyclerView programs = page(main.get(), 2);
        assertEquals("1 workouts", text(row(programs, 0), R.id.tv_total_programs));

        // From the Workouts tab, beside which the Programs tab stays made.
        page(main.get(), 1);
        // Row 0 of Workouts is a category; its lesson at row 1 is added to Monday too.
        row(workouts, 0).performClick();
        addToDay(details(workouts, 1), 0);
        // Programs stays made, so only its onResume, reached through the activity's pause and
        // resume, refreshes the count to 2.
        main.pause().resume();
        assertEquals(7, programs.getAdapter().getItemCount());
        assertEquals("Monday", text(row(programs, 0), R.id.tv_day));
        assertEquals("2 workouts", text(row(programs, 0), R.id.tv_total_programs));
        assertEquals("0 workouts", text(row(programs, 6), R.id.tv_total_programs));
        assertEquals(Color.RED, ((TextView) row(programs, 5).findViewById(R.id.tv_day)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) row(programs, 4).findViewById(R.id.tv_day)).getCurrentTextColor());
    }

    /** Adds the first Home lesson to Monday and opens Monday's list from the Programs tab. */
    private WorkoutProgramListActivity monday() {
        addToDay(details(page(start(), 0), 0), 0);
        // Pause and resume refresh Programs, then Monday's row opens its list.
        main.pause().resume();
        row(page(main.get(), 2), 0).performClick();
        return follow(main.get(), WorkoutProgramListActivity.class);
    }

    // Job 7
    @Test
    public void aDaysListOpensItsWorkoutWithTheDay() {
        WorkoutProgramListActivity list = monday();
        assertEquals("Monday", list.getTitle());
        assertEquals("Alternating Dumbbell Bicep Curl", text(row(list, 0), R.id.tv_text));
        assertEquals("10 min", text(row(list, 0), R.id.tv_time));

        // Opening the day's workout marks the intent with program_list, so details will offer mark
        // done, and carries the lesson's category as tab_name.
        row(list, 0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("program_list", intent.getStringExtra("from"));
        assertEquals("Monday", intent.getStringExtra("day"));
        assertEquals("Arms", intent.getStringExtra("tab_name"));
    }

    private static List<Entry> chartEntries(MainActivity activity) {
        page(activity, 3);
        // The chart's first data set holds one point per week boundary of the shown month, as the
        // statistics test below lays out.
        ILineDataSet set = ((LineChart) activity.findViewById(R.id.chart_stats)).getData().getDataSets().get(0);
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            entries.add(set.getEntryForIndex(i));
        }
        return entries;
    }

    // Job 8
    @Test
    public void markingAWorkoutDoneCountsItsMinutesToday() {
        WorkoutProgramListActivity list = monday();
        row(list, 0).performClick();
        DetailsPageActivity details = follow(list, DetailsPageActivity.class);
        // Mark done logs today with the 10 minutes of "10 min".
        details.findViewById(R.id.btn_action).performClick();

        main.pause().resume();
        // Index of today's point: day 10 gives (10 - 1) / 7 = 1, plus 1 for the leading zero
        // point, so index 2 at x 14. Days 29 to 31 give min(4, 4) + 1 = 5, the last point.
        int day = Integer.parseInt(Utils.getCurrentDate().substring(8));
        int week = Math.min((day - 1) / 7, 4) + 1;
        assertEquals(10f, chartEntries(main.get()).get(week).getY(), 0f);
    }

    // Job 9
    @Test
    public void statisticsSumEachWeekOfTheMonthWithBothEndDaysIncluded() {
        // The first eight characters, yyyy-MM-, so each row below falls on a day of this month.
        String month = Utils.getCurrentDate().substring(0, 8);
        DatabaseHelper db = DatabaseHelper.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        // The rows are stored before start so the chart reads them when it is made.
        db.createStatistics(month + "01", 10);
        db.createStatistics(month + "07", 5);
        db.createStatistics(month + "08", 15);
        db.createStatistics(month + "28", 20);

        MainActivity activity = start();
        List<Entry> entries = chartEntries(activity);
        // Pairs of day and minutes: 01 and 07 sum to 15 at 7, 08 alone gives 15 at 14, nothing
        // falls in 15 to 21, 28 gives 20 at 28, and 29 to 31 are empty.
        float[][] expected = {{0, 0}, {7, 15}, {14, 15}, {21, 0}, {28, 20}, {31, 0}};
        assertEquals(expected.length, entries.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], entries.get(i).getX(), 0f);
            assertEquals(expected[i][1], entries.get(i).getY(), 0f);
        }
        // The header shows the full month name and year in the default locale.
        assertEquals(new SimpleDateFormat("MMMM, yyyy").format(Calendar.getInstance().getTime()),
                ((TextView) activity.findViewById(R.id.tv_month)).getText().toString());
    }

    @Test
    public void previousFromJanuaryShowsDecemberOfTheYearBeforeAndNextReturns() {
        MainActivity activity = start();
        page(activity, 3);
        Calendar now = Calendar.getInstance();
        // MONTH counts from 0, so MONTH + 1 taps go back past January; in March, three taps give
        // February, January, December.
        for (int i = 0; i <= now.get(Calendar.MONTH); i++) {
            activity.findViewById(R.id.tv_previous).performClick();
        }
        TextView month = activity.findViewById(R.id.tv_month);
        assertEquals("December, " + (now.get(Calendar.YEAR) - 1), month.getText().toString());
        // Next from December steps into the new year.
        activity.findViewById(R.id.tv_next).performClick();
        assertEquals("January, " + now.get(Calendar.YEAR), month.getText().toString());
    }

    @Test
    public void dayLabelsTakeTheirSuffixAndTheSelectedMonth() {
        MainActivity activity = start();
        page(activity, 3);
        LineChart chart = activity.findViewById(R.id.chart_stats);
        String monthName = new SimpleDateFormat("MMM", Locale.US).format(Calendar.getInstance().getTime());
        // 1, 2 and 3 take st, nd and rd; 11 takes th; 21 to 23 return to st, nd and rd; 0 stays a
        // bare 0 for the chart's starting point.
        String[] labels = {"0", "1st", "2nd", "3rd", "7th", "11th", "21st", "22nd", "23rd", "31st"};
        float[] days = {0, 1, 2, 3, 7, 11, 21, 22, 23, 31};
        for (int i = 0; i < days.length; i++) {
            String expected = days[i] == 0 ? "0" : labels[i] + " " + monthName;
            assertEquals(expected, chart.getXAxis().getFormattedLabel(days[i]));
        }
    }
}
