/*
 * Shows one row per category name, each with an image and a workout count taken from two fixed
 * arrays at the same position. A tapped row hands its category name to onWorkoutItemClick. It
 * inflates the same main_recycler_view layout as the lesson adapters.
 */
package com.lantera.dumbbellWorkout.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantera.dumbbellWorkout.R;
import com.lantera.dumbbellWorkout.helpers.DatabaseHelper;
import com.squareup.picasso.Picasso;

/**
 * Each row pairs a category name with a fixed image and a fixed workout count, both taken by
 * position.
 */
public class WorkoutsAdapter extends RecyclerView.Adapter<WorkoutsAdapter.ViewHolder> {

    private String[] categories;
    private Context context;
    private String name;
    private DatabaseHelper db;
    /**
     * Parallel to numOfWorkouts and to the order of the category array passed in, so index 0 of
     * each describes the first category.
     */
    private int[] images = {
            R.drawable.arms_alternating_dumbbell_bicep_curl,
            R.drawable.back_two_arm_dumbbell_row,
            R.drawable.chest_decline_dumbbell_press,
            R.drawable.leg_dumbbell_bulgarian_split_squat,
            R.drawable.shoulders_dumbbell_hang_pull
    };
    /**
     * Has five entries, like images. getItemCount uses categories.length, so a category array
     * longer than five makes onBindViewHolder read past both arrays.
     */
    private int[] numOfWorkouts = {8, 4, 6, 12, 5};

    public WorkoutsAdapter(Context context, String name, String[] myDataset) {
        this.context = context;
        this.name = name;
        this.categories = myDataset;
        db = DatabaseHelper.getInstance(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_recycler_view, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final String categoryName = categories[position];
        final int imageId = images[position];

        holder.mText.setText(categoryName);
        if (imageId != 0) {
            Picasso.with(context).load(imageId)
                    .resize(200, 200).centerInside().into(holder.mImage);
        }

        // For example, position 3 shows "12 workouts".
        holder.mTime.setText(numOfWorkouts[position] + " workouts");

        holder.mLLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not at bind time, so the category matches
                // the row's current place.
                onWorkoutItemClick(categories[holder.getAdapterPosition()]);
            }
        });

    }

    @Override
    public int getItemCount() {
        return categories.length;
    }


    // inner class to hold a reference to each item of RecyclerView
    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mLLayout;
        ImageView mImage;
        TextView mText;
        TextView mTime;

        ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            mLLayout = itemLayoutView.findViewById(R.id.ll_rv_item);
            mImage = itemLayoutView.findViewById(R.id.iv_icon);
            mText = itemLayoutView.findViewById(R.id.tv_text);
            mTime = itemLayoutView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Receives the tapped category's name from each row's click listener; it is public and
     * non-final, so a subclass can override it to respond.
     */
    public void onWorkoutItemClick(String category) {

    }
}
