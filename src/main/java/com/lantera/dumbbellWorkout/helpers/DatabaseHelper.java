/*
 * Keeps the app's three SQLite tables behind one process-wide helper: lessons with their category
 * and links, workouts copied onto a weekday, and minutes logged per date. Callers get the helper
 * through getInstance, insert with the create methods, and read back lists, counts and sums; no
 * method updates or deletes a row. Day and date values are matched as text, so stored strings must
 * equal those later queried.
 */
package com.lantera.dumbbellWorkout.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lantera.dumbbellWorkout.models.DataModel;
import com.lantera.dumbbellWorkout.models.Lessons;
import com.lantera.dumbbellWorkout.models.WorkoutProgramDataModel;

import java.util.ArrayList;

/**
 * Holds the lessons, the workouts planned for each weekday and the minutes of the workouts done.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "dumbbellWorkout.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_LESSONS = "lessons";
    private static final String TABLE_PROGRAMS = "programs";
    private static final String TABLE_STATISTICS = "statistics";

    /**
     * Made on first use and shared by every caller afterwards.
     */
    private static DatabaseHelper instance;

    /**
     * Synchronized so two threads can't both see null and make two helpers; keeping the
     * application context means the helper holds no activity alive.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file doesn't exist yet. The programs table keeps its own copy of
     * a lesson's name, time and detail, not a link to the lessons row.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_LESSONS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT,"
                + " lesson TEXT, image_id INTEGER, time TEXT, url TEXT, details TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_PROGRAMS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, day TEXT,"
                + " name TEXT, time TEXT, detail TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_STATISTICS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT,"
                + " minutes INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is only the first version so far.
    }

    /**
     * Inserts one row per call, with no check for an existing lesson of the same name.
     */
    public void createData(DataModel model) {
        ContentValues values = new ContentValues();
        values.put("category", model.getCategory());
        values.put("lesson", model.getLesson());
        values.put("image_id", model.getImageId());
        values.put("time", model.getTime());
        values.put("url", model.getUrl());
        values.put("details", model.getDetails());
        getWritableDatabase().insert(TABLE_LESSONS, null, values);
    }

    /**
     * Every lesson in insertion order, since the query sorts by id.
     */
    public ArrayList<Lessons> getAllData() {
        return getLessons(null, null);
    }

    /**
     * Matches the category exactly, case included.
     */
    public ArrayList<Lessons> getAllDataForTab(String tab) {
        return getLessons("category = ?", new String[]{tab});
    }

    /**
     * Columns are read by position, so this order must match the Lessons constructor: name, image
     * id, url, details, time. An empty result gives an empty list.
     */
    private ArrayList<Lessons> getLessons(String selection, String[] selectionArgs) {
        ArrayList<Lessons> lessons = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_LESSONS,
                new String[]{"lesson", "image_id", "url", "details", "time"},
                selection, selectionArgs, null, null, "id");
        while (cursor.moveToNext()) {
            lessons.add(new Lessons(cursor.getString(0), cursor.getInt(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4)));
        }
        cursor.close();
        return lessons;
    }

    public String getTabName(String name) {
        return getLessonValue(name, "category");
    }

    public int getImageId(String name) {
        String imageId = getLessonValue(name, "image_id");
        // A missing lesson gives 0 instead of parsing null.
        return imageId == null ? 0 : Integer.parseInt(imageId);
    }

    public String getUrl(String name) {
        return getLessonValue(name, "url");
    }

    /**
     * Reads one column of the first lesson with this exact name, or null when none matches; LIMIT
     * 1 takes a single row if names repeat.
     */
    private String getLessonValue(String name, String column) {
        Cursor cursor = getReadableDatabase().query(TABLE_LESSONS, new String[]{column},
                "lesson = ?", new String[]{name}, null, null, null, "1");
        String value = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return value;
    }

    public void createWorkout(String day, WorkoutProgramDataModel model) {
        ContentValues values = new ContentValues();
        values.put("day", day);
        values.put("name", model.getName());
        values.put("time", model.getTime());
        values.put("detail", model.getDetail());
        getWritableDatabase().insert(TABLE_PROGRAMS, null, values);
    }

    /**
     * Counts rows whose day text equals the argument; a day with no workouts gives 0.
     */
    public int getAllWorkoutCountForDay(String day) {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_PROGRAMS, "day = ?",
                new String[]{day});
    }

    /**
     * Rows come back in the order they were added to the day.
     */
    public ArrayList<WorkoutProgramDataModel> getAllWorkoutsForDay(String day) {
        ArrayList<WorkoutProgramDataModel> workouts = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_PROGRAMS, new String[]{"name", "time", "detail"},
                "day = ?", new String[]{day}, null, null, "id");
        while (cursor.moveToNext()) {
            workouts.add(new WorkoutProgramDataModel(cursor.getString(0), cursor.getString(1),
                    cursor.getString(2)));
        }
        cursor.close();
        return workouts;
    }

    /**
     * Utils.getCurrentDate gives yyyy-MM-dd, the form the range query below compares; several rows
     * on one date all count in its sums.
     */
    public void createStatistics(String date, int minutes) {
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("minutes", minutes);
        getWritableDatabase().insert(TABLE_STATISTICS, null, values);
    }

    /**
     * Total minutes of the workouts done from start to end (yyyy-MM-dd), both days included.
     */
    public int getAllDataForRange(String start, String end) {
        // Fixed-width yyyy-MM-dd strings sort as text in date order, so BETWEEN works on them. For
        // rows on the 01 with 10 and the 07 with 5, the range 01 to 07 gives 15.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT SUM(minutes) FROM " + TABLE_STATISTICS
                + " WHERE date BETWEEN ? AND ?", new String[]{start, end});
        // SUM over no rows is NULL, which getInt reads as 0, so an empty range gives 0.
        int minutes = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return minutes;
    }
}
