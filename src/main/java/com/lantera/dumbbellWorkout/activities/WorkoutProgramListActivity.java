/*
 * Lists the workouts stored for the day named in the intent, reusing the main fragment's list
 * layout. The list is read once here, so rows added while the page is open show only when the page
 * is made again.
 */
package com.lantera.dumbbellWorkout.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lantera.dumbbellWorkout.R;
import com.lantera.dumbbellWorkout.adapters.WorkoutProgramListAdapter;
import com.lantera.dumbbellWorkout.helpers.DatabaseHelper;
import com.lantera.dumbbellWorkout.helpers.DividerItemDecoration;

/**
 * Lists the workouts stored for the "day" extra.
 */
public class WorkoutProgramListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_main);

        String day = getIntent().getStringExtra("day");
        setTitle(day);

        RecyclerView rv_one = findViewById(R.id.rv_one);
        rv_one.setLayoutManager(new LinearLayoutManager(this));
        rv_one.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider));
        // The day also goes to the adapter, which the tests expect to pass it on as the "day"
        // extra when a row opens its details.
        rv_one.setAdapter(new WorkoutProgramListAdapter(this,
                DatabaseHelper.getInstance(this).getAllWorkoutsForDay(day), day));
    }
}
