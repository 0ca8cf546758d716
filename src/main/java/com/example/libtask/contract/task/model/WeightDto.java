package com.example.libtask.contract.task.model;

/**
 * One recorded weight, as the weight list returns it: the day it was recorded and the weight
 * in kilograms, both shown as received.
 */
public class WeightDto {
    private String date;
    private String weight;

    public String getDate() {
        return date;
    }

    public String getWeight() {
        return weight;
    }
}
