/*
 * Holds one lesson as read back from the lessons table, without its category. The constructor's
 * order (name, image id, url, details, time) matches the column order getLessons reads.
 */
package com.lantera.dumbbellWorkout.models;

public class Lessons {

    private String name;
    private int imageId;
    private String url;
    private String details;
    private String time;

    public Lessons(String name, int imageId, String url, String details, String time) {
        this.name = name;
        this.imageId = imageId;
        this.url = url;
        this.details = details;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public int getImageId() {
        return imageId;
    }

    public String getUrl() {
        return url;
    }

    public String getDetails() {
        return details;
    }

    public String getTime() {
        return time;
    }
}
