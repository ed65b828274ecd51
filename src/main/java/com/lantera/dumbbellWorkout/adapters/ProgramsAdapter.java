/*
 * Lists the days from the string array R.array.days, each with a workout count read from
 * DatabaseHelper, and opens WorkoutProgramListActivity for the tapped day. The day names are
 * loaded once in the constructor, while the count is queried again on every bind. Saturday and
 * Sunday rows are drawn in red and the rest in black.
 */
package com.lantera.dumbbellWorkout.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantera.dumbbellWorkout.R;
import com.lantera.dumbbellWorkout.activities.WorkoutProgramListActivity;
import com.lantera.dumbbellWorkout.helpers.DatabaseHelper;

public class ProgramsAdapter extends RecyclerView.Adapter<ProgramsAdapter.ViewHolder> {

    private String[] mList;
    private Context context;
    private DatabaseHelper db;

    public ProgramsAdapter(Context context) {

        this.context = context;
        db = DatabaseHelper.getInstance(context);
        mList = context.getResources().getStringArray(R.array.days);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.program_recycler_view, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mText.setText(mList[position]);

        // Runs one database query per bind; a day with three stored workouts shows "3 workouts".
        holder.mTime.setText(db.getAllWorkoutCountForDay(mList[position]) + " workouts");
        // Both colours are set in each branch because holders are recycled; without the else, a
        // weekday row reusing a weekend holder would stay red. The match is on these exact English
        // strings.
        if (mList[position].equals("Saturday") || mList[position].equals("Sunday")) {
            holder.mText.setTextColor(Color.RED);
            holder.mTime.setTextColor(Color.RED);
        } else {
            holder.mText.setTextColor(Color.BLACK);
            holder.mTime.setTextColor(Color.BLACK);
        }


        holder.mLLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WorkoutProgramListActivity.class);
                // getAdapterPosition is read when the row is clicked, so the day follows the row's
                // current position rather than the position captured at bind.
                intent.putExtra("day", mList[holder.getAdapterPosition()]);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // This count is fixed at 7, so R.array.days must hold at least seven entries or
        // onBindViewHolder indexes past its end.
        return 7;
    }

    // inner class to hold a reference to each item of RecyclerView
    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mLLayout;
        TextView mText;
        TextView mTime;

        ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            mLLayout = itemLayoutView.findViewById(R.id.ll_rv_item);
            mText = itemLayoutView.findViewById(R.id.tv_day);
            mTime = itemLayoutView.findViewById(R.id.tv_total_programs);
        }
    }

}
