/*
 * Process-wide static fields hold a location time, longitude and latitude, all zero until
 * assigned.
 */
package com.obvetix.oldmuheda.mvp.contract.homepageContract.model;

public class CurrentLocation {
    public static long locTime;
    public static double longitude;
    public static double latitude;
}
