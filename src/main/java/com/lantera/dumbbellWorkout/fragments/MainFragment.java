/*
 * Shows the full lesson list in a RecyclerView and loads it off the main thread. On the first load
 * it parses the lesson JSON asset, builds a Lessons list and writes each lesson to the database.
 * Once a shared-preferences flag is set, later loads read the list back from the database instead.
 * The tab name arrives through newInstance's arguments and is handed to MainAdapter. onCreateView
 * must run before the task starts, since LoadData uses the views, preferences and database that it
 * sets up.
 */
package com.lantera.dumbbellWorkout.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.lantera.dumbbellWorkout.R;
import com.lantera.dumbbellWorkout.adapters.MainAdapter;
import com.lantera.dumbbellWorkout.helpers.DatabaseHelper;
import com.lantera.dumbbellWorkout.helpers.DividerItemDecoration;
import com.lantera.dumbbellWorkout.helpers.Utils;
import com.lantera.dumbbellWorkout.models.DataModel;
import com.lantera.dumbbellWorkout.models.Lessons;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends Fragment {

    private String name;
    private SharedPreferences preferences;
    private DatabaseHelper db;

    private ProgressBar progressBar;
    private RecyclerView rv_one;
    private ArrayList<Lessons> lessonsList;

    /**
     * Use this rather than the bare constructor: onCreate reads the "name" argument stored here,
     * and the arguments Bundle is kept when the fragment is recreated.
     */
    public static MainFragment newInstance(String name) {
        MainFragment myFragment = new MainFragment();

        Bundle args = new Bundle();
        args.putString("name", name);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        name = getArguments().getString("name");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("Main OnResume ---- ", "---");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        progressBar = view.findViewById(R.id.progressBar);
        rv_one = view.findViewById(R.id.rv_one);

        // This preferences file holds the loaded flag that LoadData checks in doInBackground and
        // sets in onPostExecute.
        preferences = getActivity().getSharedPreferences(getString(R.string.preferences_settings), Context.MODE_PRIVATE);
        db = DatabaseHelper.getInstance(getContext());

        rv_one.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_one.addItemDecoration(
                new DividerItemDecoration(getContext(), R.drawable.divider));

        // A new task starts on every onCreateView, so recreating the view reloads the list; after
        // the first completed run that load comes from the database.
        new LoadData().execute();

        return view;
    }

    private class LoadData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Every tab stores the whole lesson set, so all tabs share one flag: the Home tab's.
            if (preferences.getBoolean(getString(R.string.tab_home) + "_added", false)) {
                // Returns the lessons that an earlier run of the parse branch below wrote to the
                // database.
                lessonsList = db.getAllData();
            } else {
                try {
                    lessonsList = new ArrayList<>();
                    // The asset is an array of categories, each with a "name" and a "lessions"
                    // array whose items carry name, url, details and time.
                    JSONArray jArray = new JSONArray(Utils.loadJSONFromAsset(getContext()));

                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jObject = jArray.getJSONObject(i);
                        Log.d("Details-->", jObject.getString("name"));

                        String categoryName = jObject.getString("name");
                        JSONArray jLessons = jObject.getJSONArray("lessions");

                        for (int j = 0; j < jLessons.length(); j++) {
                            JSONObject object = jLessons.getJSONObject(j);
                            String lessonName = object.getString("name");
                            String url = object.getString("url");
                            String details = object.getString("details");
                            String time = object.getString("time");
                            // The image id is derived from both the category name and the lesson
                            // name, and the same id goes into the list entry and the database row.
                            int imageId = Utils.imageResIdGenerator(getContext(), categoryName, lessonName);
                            lessonsList.add(new Lessons(lessonName, imageId, url, details, time));

                            DataModel model = new DataModel(categoryName, lessonName, imageId, time, url, details);
                            db.createData(model);
                        }
                    }
                } catch (JSONException e) {
                    // A parse error ends the loops at that point; lessons read before it stay in
                    // the list and in the database.
                    e.printStackTrace();
                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);

            // The flag is written only after doInBackground returns, so by the time it reads true,
            // the inserts above have finished.
            preferences.edit().putBoolean(getString(R.string.tab_home) + "_added", true).apply();

            // lessonsList was assigned on the worker thread and is read here on the main thread,
            // which AsyncTask runs after doInBackground returns.
            rv_one.setAdapter(new MainAdapter(getContext(), name, lessonsList));
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Only the progress bar is reset here; onPostExecute does not run after cancellation,
            // so neither the flag nor the adapter gets set.
            progressBar.setVisibility(View.GONE);
        }
    }

}
