/*
 * Shows a list of lessons as rows with name, image and formatted time, and opens
 * DetailsPageActivity with the tapped lesson's data. The list and a tab name are given at
 * construction, and the list is read by position on each bind. The tab name goes unchanged into
 * every click's intent. Rows share one layout through ViewHolder, whose four view lookups run once
 * per created row rather than on every bind.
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
import com.lantera.dumbbellWorkout.helpers.Utils;
import com.lantera.dumbbellWorkout.models.Lessons;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {

    /**
     * Only the reference is stored, so getItemCount and onBindViewHolder read whatever the
     * caller's list holds at that moment.
     */
    private ArrayList<Lessons> myLessons;
    private Context context;
    private String name;

    public MainAdapter(Context context, String name, ArrayList<Lessons> myDataset) {
        this.context = context;
        this.name = name;
        this.myLessons = myDataset;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_recycler_view, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final String lessonName = myLessons.get(position).getName();
        final int imageId = myLessons.get(position).getImageId();
        // The time goes through Utils.getTimeInFormat here, and that formatted string is what both
        // the row and the intent receive.
        final String time = Utils.getTimeInFormat(myLessons.get(position).getTime());
        final String url = myLessons.get(position).getUrl();
        final String detail = myLessons.get(position).getDetails();

        holder.mText.setText(lessonName);
        // An image id of 0 skips the Picasso load for that row; any other id is scaled to fit
        // inside 200 by 200 pixels.
        if (imageId != 0) {
            Picasso.with(context).load(imageId)
                    .resize(200, 200).centerInside().into(holder.mImage);
        }
        holder.mTime.setText(time);

        // The values were captured as finals at bind time, and a recycled holder gets a new
        // listener on its next bind, so a click sends the lesson last bound to that holder.
        holder.mLLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DetailsPageActivity.class);
                // "main_page" marks where the tap came from; WorkoutProgramListAdapter sends
                // "program_list" with the same keys plus "day".
                intent.putExtra("from", "main_page");
                intent.putExtra("tab_name", name);
                intent.putExtra("name", lessonName);
                intent.putExtra("time", time);
                intent.putExtra("url", url);
                intent.putExtra("detail", detail);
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
