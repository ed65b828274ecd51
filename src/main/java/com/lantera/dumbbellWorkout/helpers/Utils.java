/*
 * Small static helpers for reading the lesson JSON asset, finding a lesson's drawable, formatting
 * minutes and giving today's date.
 */
package com.lantera.dumbbellWorkout.helpers;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;

public class Utils {

    /**
     * Reads the lessons JSON from the assets, or returns null when it can't be read.
     */
    public static String loadJSONFromAsset(Context context) {
        try {
            InputStream is = context.getAssets().open("lessons.json");
            // The \A delimiter matches only the start of input, so next() returns the whole file
            // as one token.
            Scanner scanner = new Scanner(is, "UTF-8").useDelimiter("\\A");
            String json = scanner.next();
            scanner.close();
            return json;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The drawable named "category_lesson" in lower case with spaces as underscores, e.g. Arms and
     * Hammer Curl give arms_hammer_curl. 0 when there is none.
     */
    public static int imageResIdGenerator(Context context, String category, String lesson) {
        // Locale.US keeps the lower-casing the same in any device language.
        String name = (category + "_" + lesson).toLowerCase(Locale.US).replace(' ', '_');
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * The time in minutes as shown, e.g. "10" gives "10 min".
     */
    public static String getTimeInFormat(String time) {
        return time + " min";
    }

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getCurrentDate() {
        // Locale.US keeps the digits ASCII, so stored dates compare as text in the statistics
        // range query.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
