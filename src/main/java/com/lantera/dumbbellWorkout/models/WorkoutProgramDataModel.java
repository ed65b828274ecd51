/*
 * Holds one lesson copied onto a weekday. The details page makes it for createWorkout, and
 * getAllWorkoutsForDay rebuilds it from the programs table.
 */
package com.lantera.dumbbellWorkout.models;

public class WorkoutProgramDataModel {

    private String name;
    private String time;
    private String detail;

    public WorkoutProgramDataModel(String name, String time, String detail) {
        this.name = name;
        this.time = time;
        this.detail = detail;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getDetail() {
        return detail;
    }
}
