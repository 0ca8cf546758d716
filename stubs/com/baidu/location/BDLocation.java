/* Stand-in for the Baidu location SDK (not served): the position comes from the setting obvetix.location ("lat,lng", default 39.915,116.404), the city from obvetix.city. */
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;

    BDLocation(double latitude, double longitude, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The city of the position, from the setting obvetix.city (default 北京市). */
    public String getCity() {
        return System.getProperty("obvetix.city", "北京市");
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }
}
