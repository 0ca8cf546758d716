/*
 * Stores one activity record through getters and setters that pass values through unchanged: an
 * id, a start time and a duration as strings, two int step counts, and three doubles.
 */
package com.example.module_old.contract.model;

public class SyENity {

    private String id;
    /**
     * Underscored field names carry into the accessor names, for example getRiding_start_time and
     * setAverage_v.
     */
    private String riding_start_time;
    /**
     * rest_step and user_step are separate ints that both default to 0; neither is derived from
     * the other.
     */
    private int rest_step;
    /**
     * riding_time is a String, so no duration arithmetic happens here.
     */
    private String riding_time;
    private double calorie;
    private double average_v;
    private int user_step;
    private double miles;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRiding_start_time() {
        return riding_start_time;
    }

    public void setRiding_start_time(String riding_start_time) {
        this.riding_start_time = riding_start_time;
    }

    public int getRest_step() {
        return rest_step;
    }

    public void setRest_step(int rest_step) {
        this.rest_step = rest_step;
    }

    public String getRiding_time() {
        return riding_time;
    }

    public void setRiding_time(String riding_time) {
        this.riding_time = riding_time;
    }

    public double getCalorie() {
        return calorie;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public double getAverage_v() {
        return average_v;
    }

    public void setAverage_v(double average_v) {
        this.average_v = average_v;
    }

    public int getUser_step() {
        return user_step;
    }

    public void setUser_step(int user_step) {
        this.user_step = user_step;
    }

    public double getMiles() {
        return miles;
    }

    public void setMiles(double miles) {
        this.miles = miles;
    }
}
