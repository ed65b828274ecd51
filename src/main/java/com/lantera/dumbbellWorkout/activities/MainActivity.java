/*
 * Sets up the main screen as a pager of four tab fragments and resets the Workouts tab's saved
 * state each time the activity is created. The adapter derives each page's title from TITLES and
 * hands it to the fragment it makes for that position.
 */
package com.lantera.dumbbellWorkout.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.lantera.dumbbellWorkout.R;
import com.lantera.dumbbellWorkout.fragments.MainFragment;
import com.lantera.dumbbellWorkout.fragments.ProgramsFragment;
import com.lantera.dumbbellWorkout.fragments.StatisticsFragment;
import com.lantera.dumbbellWorkout.fragments.WorkoutsFragment;

/**
 * The header icon above four tabs: Home, Workouts, Programs and Statistics.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The order is the tab order: position i gets TITLES[i] and the fragment chosen for i in
     * getItem, so the two must change together.
     */
    private static final int[] TITLES = {R.string.tab_home, R.string.tab_chest, R.string.tab_programs,
            R.string.tab_statistics};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The Workouts tab opens on its categories at every start.
        getSharedPreferences(getString(R.string.preferences_settings), MODE_PRIVATE).edit()
                .putBoolean("isInWorkoutMain", true).apply();

        ViewPager pager = findViewById(R.id.vp_main);
        // FragmentPagerAdapter keeps a fragment once made and calls getItem only the first time a
        // position is needed, so a page's title argument is fixed at that point.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                String title = getPageTitle(position).toString();
                switch (position) {
                    case 0:
                        return MainFragment.newInstance(title);
                    case 1:
                        return WorkoutsFragment.newInstance(title);
                    case 2:
                        return ProgramsFragment.newInstance(title);
                    // Position 3, the last index of TITLES, lands here.
                    default:
                        return StatisticsFragment.newInstance(title);
                }
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }
        });
    }
}
