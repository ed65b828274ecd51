/*
 * Holds one lesson as it is written to the lessons table, with a field for each of its columns;
 * createData reads it through the getters. No field changes after construction.
 */
package com.lantera.dumbbellWorkout.models;

public class DataModel {

    private String category;
    private String lesson;
    /**
     * A drawable resource id, stored in the image_id column as an integer.
     */
    private int imageId;
    private String time;
    private String url;
    private String details;

    public DataModel(String category, String lesson, int imageId, String time, String url, String details) {
        this.category = category;
        this.lesson = lesson;
        this.imageId = imageId;
        this.time = time;
        this.url = url;
        this.details = details;
    }

    public String getCategory() {
        return category;
    }

    public String getLesson() {
        return lesson;
    }

    public int getImageId() {
        return imageId;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public String getDetails() {
        return details;
    }
}
