/*
 * Shows the lesson passed in the intent's extras and offers one action chosen by the "from" extra:
 * add the lesson to a weekday's program, or record it as done for today. All reads and writes go
 * through the shared DatabaseHelper. The page keeps no state beyond the final locals that its
 * click listeners capture.
 */
package com.lantera.dumbbellWorkout.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lantera.dumbbellWorkout.R;
import com.lantera.dumbbellWorkout.helpers.DatabaseHelper;
import com.lantera.dumbbellWorkout.helpers.Utils;
import com.lantera.dumbbellWorkout.models.WorkoutProgramDataModel;

/**
 * Shows one lesson. From a lesson list ("from" = "main_page") it can be added to a day of the
 * weekly program; from a day's list ("program_list") it can be marked done for the statistics.
 */
public class DetailsPageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        // Final so the listeners below can read the url extra when tapped, not at creation.
        final Intent intent = getIntent();
        final String name = intent.getStringExtra("name");
        final String time = intent.getStringExtra("time");
        final String detail = intent.getStringExtra("detail");
        final DatabaseHelper db = DatabaseHelper.getInstance(this);

        // The title is the tab the lesson came from, not the lesson name.
        setTitle(intent.getStringExtra("tab_name"));
        ((TextView) findViewById(R.id.tv_name)).setText(name);
        ((TextView) findViewById(R.id.tv_time)).setText(time);
        ((TextView) findViewById(R.id.tv_detail)).setText(detail);

        findViewById(R.id.btn_url).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the stored lesson link to whatever app handles ACTION_VIEW for it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("url"))));
            }
        });

        Button btn_action = findViewById(R.id.btn_action);
        // Only the exact value "program_list" chooses mark done; any other or missing "from" falls
        // to add to program.
        if ("program_list".equals(intent.getStringExtra("from"))) {
            btn_action.setText(R.string.mark_done);
            btn_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The time reads like "10 min": its digits are the minutes.
                    db.createStatistics(Utils.getCurrentDate(), Integer.parseInt(time.replaceAll("\\D", "")));
                }
            });
        } else {
            btn_action.setText(R.string.add_to_program);
            btn_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog lists the days in the resource's order, so which is an index into
                    // this same array and the stored day is its text.
                    final String[] days = getResources().getStringArray(R.array.days);
                    new AlertDialog.Builder(DetailsPageActivity.this).setItems(days, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Each pick inserts a new row, so adding a lesson twice to one day
                            // lists it twice. The time is stored as shown, so a later mark done
                            // can pull its minutes from it. Closing the dialog without a pick
                            // stores nothing.
                            db.createWorkout(days[which], new WorkoutProgramDataModel(name, time, detail));
                        }
                    }).show();
                }
            });
        }
    }
}
