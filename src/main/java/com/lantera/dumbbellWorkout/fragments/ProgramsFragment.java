/*
 * Builds the Programs tab's list of days and refreshes it whenever the fragment resumes, since
 * lessons are added to days on another screen.
 */
package com.lantera.dumbbellWorkout.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lantera.dumbbellWorkout.R;
import com.lantera.dumbbellWorkout.adapters.ProgramsAdapter;
import com.lantera.dumbbellWorkout.helpers.DividerItemDecoration;

/**
 * The weekly program: one row per day with its count of stored workouts.
 */
public class ProgramsFragment extends Fragment {

    private ProgramsAdapter adapter;

    /**
     * Keeps the tab title in the arguments under "name", which the system restores when it
     * recreates the fragment.
     */
    public static ProgramsFragment newInstance(String text) {
        ProgramsFragment f = new ProgramsFragment();
        Bundle b = new Bundle();
        b.putString("name", text);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        RecyclerView rv_one = view.findViewById(R.id.rv_one);
        rv_one.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_one.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.divider));
        // The adapter is made in onCreateView, which runs before onResume, so onResume finds it
        // set.
        adapter = new ProgramsAdapter(getContext());
        rv_one.setAdapter(adapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The counts change when a lesson is added to a day on the details page.
        adapter.notifyDataSetChanged();
    }
}
