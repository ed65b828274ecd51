/*
 * Lists the workouts saved for one day and opens DetailsPageActivity for the tapped one. Each
 * row's name, time and detail come from the WorkoutProgramDataModel list. Its tab name, image id
 * and url are looked up in DatabaseHelper by that name during every bind. The day given at
 * construction is added to each click's intent, together with the origin "program_list".
 */
package com.lantera.dumbbellWorkout.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantera.dumbbellWorkout.R;
import com.lantera.dumbbellWorkout.activities.DetailsPageActivity;
import com.lantera.dumbbellWorkout.helpers.DatabaseHelper;
import com.lantera.dumbbellWorkout.models.WorkoutProgramDataModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WorkoutProgramListAdapter extends RecyclerView.Adapter<WorkoutProgramListAdapter.ViewHolder> {

    private List<WorkoutProgramDataModel> myLessons;
    private Context context;
    /**
     * Passed unchanged to DetailsPageActivity as the "day" extra; it is not used to filter the
     * rows here.
     */
    private String day;
    private DatabaseHelper db;

    public WorkoutProgramListAdapter(Context context, List<WorkoutProgramDataModel> myDataset, String day) {
        this.context = context;
        db = DatabaseHelper.getInstance(context);
        this.myLessons = myDataset;
        this.day = day;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_recycler_view, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final String name = myLessons.get(position).getName();

        // These three lookups are keyed by the lesson name, so what they return depends on that
        // name matching the name stored for a lesson.
        final String tab_name = db.getTabName(name);
        final int imageId = db.getImageId(name);
        // The time is shown exactly as held in the model, without the Utils.getTimeInFormat step
        // that MainAdapter applies.
        final String time = myLessons.get(position).getTime();
        final String url = db.getUrl(name);
        final String detail = myLessons.get(position).getDetail();

        holder.mText.setText(name);
        // The image id from the database is loaded as is and scaled to fit inside 200 by 200
        // pixels.
        Picasso.with(context).load(imageId)
                .resize(200, 200).centerInside().into(holder.mImage);

        holder.mTime.setText(time);

        holder.mLLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DetailsPageActivity.class);
                // Here tab_name comes from the database lookup, whereas MainAdapter sends the tab
                // name it was constructed with.
                intent.putExtra("from", "program_list");
                intent.putExtra("tab_name", tab_name);
                intent.putExtra("name", name);
                intent.putExtra("time", time);
                intent.putExtra("url", url);
                intent.putExtra("detail", detail);
                intent.putExtra("day", day);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return myLessons.size();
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

}
