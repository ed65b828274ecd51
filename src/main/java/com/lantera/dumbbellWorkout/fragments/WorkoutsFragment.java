/*
 * Lists a tab's lessons, read off the UI thread, in a RecyclerView. On the chest tab, when the
 * shared "isInWorkoutMain" preference is true, it first shows five category names. Picking one
 * turns the activity's icon into a back button, clears the flag, sets name to that category and
 * loads its lessons. Tapping back restores the category list and the flag. LoadData reads name and
 * writes lessonsList, so name must be set before each execute.
 */
package com.lantera.dumbbellWorkout.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lantera.dumbbellWorkout.R;
import com.lantera.dumbbellWorkout.adapters.MainAdapter;
import com.lantera.dumbbellWorkout.adapters.WorkoutsAdapter;
import com.lantera.dumbbellWorkout.helpers.DatabaseHelper;
import com.lantera.dumbbellWorkout.helpers.DividerItemDecoration;
import com.lantera.dumbbellWorkout.models.Lessons;

import java.util.ArrayList;

public class WorkoutsFragment extends Fragment {
    /**
     * Starts as the tab name from arguments, then is replaced by a chosen category; LoadData
     * queries with whatever it holds when it runs.
     */
    private String name;
    private DatabaseHelper db;
    private ArrayList<Lessons> lessonsList;
    private ProgressBar progressBar;
    private RecyclerView rv_one;
    private Toolbar toolbar;
    private ImageView icon;
    /**
     * The "isInWorkoutMain" flag lives in this preference file, so every fragment using it sees
     * the same value.
     */
    private SharedPreferences preferences;

    private WorkoutsAdapter adapter;

    public static WorkoutsFragment newInstance(String text) {
        WorkoutsFragment f = new WorkoutsFragment();
        Bundle b = new Bundle();
        b.putString("name", text);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments with "name", as newInstance sets; a fragment built without them has
        // no arguments to read.
        name = getArguments().getString("name");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("Workout OnResume ---- ", "---");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        progressBar = view.findViewById(R.id.progressBar);
        rv_one = view.findViewById(R.id.rv_one);
        // Looked up in the activity's layout, so its image and click listener change for the whole
        // screen.
        icon = getActivity().findViewById(R.id.iv_icon);
        preferences = getActivity().getSharedPreferences(getString(R.string.preferences_settings), Context.MODE_PRIVATE);

        db = DatabaseHelper.getInstance(getContext());

        rv_one.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Add a horizontal divider for list items
        rv_one.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.divider));

        String[] data = {"Arms", "Back", "Chest", "Leg", "Shoulders"};

        // The flag defaults to true, so a first run of the chest tab shows categories.
        if (preferences.getBoolean("isInWorkoutMain", true) && name.equals(getString(R.string.tab_chest))) {
            adapter = new WorkoutsAdapter(getContext(), name, data) {
                @Override
                public void onWorkoutItemClick(String category) {
                    super.onWorkoutItemClick(category);
                    icon.setImageResource(R.drawable.btn_back);
                    preferences.edit().putBoolean("isInWorkoutMain", false).apply();
                    icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Acts only while the flag is false, so further back taps after
                            // restoring change nothing.
                            if (!preferences.getBoolean("isInWorkoutMain", false)) {
                                rv_one.setAdapter(adapter);
                                icon.setImageResource(R.drawable.icon);
                                preferences.edit().putBoolean("isInWorkoutMain", true).apply();
                                // Resets name so a later load again uses the chest tab.
                                WorkoutsFragment.this.name = getString(R.string.tab_chest);
                            }


                        }
                    });
                    // Must run before execute, since doInBackground reads name to pick the
                    // category's lessons.
                    WorkoutsFragment.this.name = category;
                    new LoadData().execute();
                }
            };
            rv_one.setAdapter(adapter);
        } else {
            // Only the chest tab clears the shared flag here; other tabs leave its category list.
            if (getString(R.string.tab_chest).equals(getArguments().getString("name")))
                preferences.edit().putBoolean("isInWorkoutMain", false).apply();
            // Tabs other than chest, or chest with the flag cleared, load their own lessons
            // directly.
            new LoadData().execute();
        }

        return view;
    }


    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread.
     * lessonsList is handed between them through the field.
     */
    private class LoadData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            lessonsList = db.getAllDataForTab(name);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            // The field keeps the category adapter for the back icon.
            rv_one.setAdapter(new MainAdapter(getContext(), name, lessonsList));
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Hides the spinner and leaves the list's current adapter in place.
            progressBar.setVisibility(View.GONE);
        }
    }
}
