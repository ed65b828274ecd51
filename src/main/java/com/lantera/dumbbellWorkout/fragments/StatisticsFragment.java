/*
 * Charts one month of workout time as a line, with text views that step the shown month back or
 * forward. The clicks and onResume change the month offset and call showMonth, which formats the
 * label and the "yyyy-MM" prefix. It then calls setChartData, which sums database time over five
 * day ranges of that month and plots each sum at the range's last day. The inner formatter turns
 * those x values into day labels and always names the selected month, whatever the x value. It
 * shares selectedMonth and currentMonth with the outer class.
 */
package com.lantera.dumbbellWorkout.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantera.dumbbellWorkout.R;
import com.lantera.dumbbellWorkout.helpers.DatabaseHelper;
import com.lantera.dumbbellWorkout.helpers.Utils;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class StatisticsFragment extends Fragment {
    private LineChart mChart;
    private DatabaseHelper db;
    private TextView tv_month;
    /**
     * Both hold 1-12 month numbers at start; only their difference is used, so selectedMonth may
     * go below 1 or above 12 and Calendar carries the shift into other years.
     */
    private int selectedMonth, currentMonth;

    public static StatisticsFragment newInstance(String text) { // Method to create instance of this fragment
        StatisticsFragment f = new StatisticsFragment();
        Bundle b = new Bundle();
        b.putString("name", text);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistics, container, false);

        db = DatabaseHelper.getInstance(getContext());

        // Takes the characters at index 5 and 6 of the current-date string as the month, which
        // fits a yyyy-MM-dd layout: "...-03-..." gives 3. Setting both fields equal makes the
        // first offset zero.
        selectedMonth = currentMonth = Integer.parseInt(Utils.getCurrentDate().substring(5, 7));
        tv_month = view.findViewById(R.id.tv_month);
        TextView tv_previous = view.findViewById(R.id.tv_previous);
        TextView tv_next = view.findViewById(R.id.tv_next);

        tv_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No lower bound: going from 1 to 0 gives offset -1 from the current month, which
                // Calendar maps to the last month of the previous year.
                selectedMonth--;
                showMonth();
            }
        });

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedMonth++;
                showMonth();
            }
        });

        mChart = view.findViewById(R.id.chart_stats);

        setUpGraph();

        return view;
    }

    /**
     * Starts from the current date and adds the month offset. For example, currentMonth 3 and
     * selectedMonth 1 add -2 months, so both the label and the query prefix name the month two
     * months back.
     */
    private void showMonth() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, (selectedMonth - currentMonth));

        SimpleDateFormat sf = new SimpleDateFormat("MMMM, yyyy");
        SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM");
        tv_month.setText(sf.format(c.getTime()));

        setChartData(sf2.format(c.getTime()));
    }

    private void setUpGraph() {
        mChart.setDrawGridBackground(true);
        mChart.setPinchZoom(false);

        // disable double tap
        mChart.setDoubleTapToZoomEnabled(false);

        // Loads the data before the axes are styled; the invalidate at the end redraws with both
        // in place.
        showMonth();

        mChart.setDescription(null);


        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getAxisRight().setEnabled(false); // disable right y axis

        XAxis xAxis = mChart.getXAxis();
        xAxis.setValueFormatter(new MonthAxisValueFormatter(mChart)); // represents dates for bottom x axis

        mChart.invalidate();
    }


    /**
     * yymm must be a "yyyy-MM" prefix, because each day string is appended after a hyphen to build
     * range bounds for the database query.
     */
    public void setChartData(String yymm) {

        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<String> dates = new ArrayList<>();
        // Read in pairs (start, end): 01-07, 08-14, 15-21, 22-28 and 29-31, always 31 as the last
        // end day whatever the month's length.
        dates.add("01");
        dates.add("07");
        dates.add("08");
        dates.add("14");
        dates.add("15");
        dates.add("21");
        dates.add("22");
        dates.add("28");
        dates.add("29");
        dates.add("31");

        ArrayList<Integer> data = new ArrayList<>();
        // The x position for each pair, the pair's end day, picked by j/2.
        data.add(7);
        data.add(14);
        data.add(21);
        data.add(28);
        data.add(31);

        // A (0,0) point, so the line starts at the origin; the formatter labels it "0".
        values.add(new Entry(0,0));
        // j steps by 2 over the ten day strings, giving five queries. For j = 2 the range is
        // yymm-08 to yymm-14, plotted at x = 14.
        for (int j = 0; j < dates.size(); j = j+2) {
            Log.d("j---- ", String.valueOf(j));
            String startDate = yymm + "-" + dates.get(j);
            String endDate = yymm + "-" + dates.get(j+1);

            float value = db.getAllDataForRange(startDate, endDate);
            float key = data.get(j/2);

            Log.d("key ---- ", String.valueOf(key));
            Log.d("value ---- ", String.valueOf(value));
            values.add(new Entry(key, value));
        }

        LineDataSet set1 = new LineDataSet(values, "Workout Time (minutes)");
        set1.setLineWidth(5f);
        set1.setCircleColor(Color.BLACK);
        set1.setCircleHoleRadius(4f);
        set1.setCircleRadius(6f);


        set1.setColor(Color.BLUE);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets

        LineData lineData = new LineData(dataSets);
        // Setting the data replaces the chart's previous data set, so moving between months shows
        // one line.
        mChart.animateX(1000, Easing.EasingOption.EaseInOutQuart);

        mChart.setData(lineData); // set the data into chart

        mChart.invalidate();
    }


    /**
     * Labels x values as day-of-month plus the selected month's short name. It switches to month
     * and year once more than 180 units are visible.
     */
    public class MonthAxisValueFormatter implements IAxisValueFormatter {
        String[] mMonths = new String[]{
                "Jan",
                "Feb",
                "Mar",
                "Apr",
                "May",
                "Jun",
                "Jul",
                "Aug",
                "Sep",
                "Oct",
                "Nov",
                "Dec"
        };

        private BarLineChartBase<?> chart;

        MonthAxisValueFormatter(BarLineChartBase<?> chart) {
            this.chart = chart;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {

            // Worked example: value 14 gives determineYear 2016 and determineMonth 0.
            // determineDayOfMonth(14, 0) then subtracts nothing, so the label is "14th" plus the
            // month name. For value 31 it is "31st".
            int days = (int) value;
            int year = determineYear(days);
            int month = determineMonth(days);
            String yearName = String.valueOf(year);

            Calendar c = Calendar.getInstance();
            // The month name comes from the shared offset, not from value, so every label names
            // the month that showMonth selected.
            c.add(Calendar.MONTH, (selectedMonth - currentMonth));

            String monthName = mMonths[c.get(Calendar.MONTH)];

            String appendix = "";
            if (chart.getVisibleXRange() > 30 * 6) {
                return monthName + " " + yearName;
            } else {

                int dayOfMonth = determineDayOfMonth(days, month + (year - 2016) * 12);

                switch (dayOfMonth) {
                    case 1:
                    case 21:
                    case 31:
                        appendix = "st";
                        break;
                    case 2:
                    case 22:
                        appendix = "nd";
                        break;
                    case 3:
                    case 23:
                        appendix = "rd";
                        break;
                    default:
                        appendix = "th";
                        break;
                }

                return dayOfMonth == 0 ? "0" : dayOfMonth + appendix + " " + monthName;
            }


        }

        /**
         * Feb has 29 days when the year divides by 4 and is not a non-400 century (1900 % 400 =
         * 300, so 28). Taking the absolute remainder keeps negative years in range. Months 3, 5, 8
         * and 10 (Apr, Jun, Sep, Nov) have 30 days.
         */
        private int getDaysForMonth(int month, int year) {

            // month is 0-based

            if (month == 1) {
                boolean is29Feb = true;

                int x400 = year % 400;
                if (x400 < 0)
                    x400 = -x400;

                if (year % 4 != 0 || x400 == 100 || x400 == 200 || x400 == 300)
                    is29Feb = false;

                return is29Feb ? 29 : 28;
            }

            if (month == 3 || month == 5 || month == 8 || month == 10)
                return 30;
            else
                return 31;
        }

        /**
         * Adds month lengths from January until the total reaches dayOfYear. For 40 that is 31,
         * then +29 = 60, giving month 1. For zero or less the loop never runs and -1 is clamped to
         * 0.
         */
        private int determineMonth(int dayOfYear) {

            int month = -1;
            int days = 0;

            while (days < dayOfYear) {
                month = month + 1;

                if (month >= 12)
                    month = 0;

                int year = determineYear(days);
                days += getDaysForMonth(month, year);
            }

            return Math.max(month, 0);
        }

        /**
         * Subtracts the lengths of the first month months from days. For days 40 and month 1 it
         * subtracts 31, giving 9.
         */
        private int determineDayOfMonth(int days, int month) {

            int count = 0;
            int daysForMonths = 0;

            while (count < month) {

                int year = determineYear(daysForMonths);
                daysForMonths += getDaysForMonth(count % 12, year);
                count++;
            }

            return days - daysForMonths;
        }

        /**
         * Counts days from a 2016 base in fixed steps, returning 2020 for anything past 1458.
         */
        private int determineYear(int days) {
            if (days <= 366)
                return 2016;
            else if (days <= 730)
                return 2017;
            else if (days <= 1094)
                return 2018;
            else if (days <= 1458)
                return 2019;
            else
                return 2020;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requeries the chart whenever the fragment resumes, including right after onCreateView.
        showMonth();
    }
}
