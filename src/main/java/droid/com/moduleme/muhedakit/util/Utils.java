/*
 * Holds three coordinate-type name strings and one float array as constants.
 */
package droid.com.moduleme.muhedakit.util;

public class Utils {
    /**BD09MC坐标系*/
    public static final String CoorType_BD09MC = "bd09";
    /**BD09LL经纬度坐标系*/
    public static final String CoorType_BD09LL = "bd09ll";
    /**GCJ02经纬度坐标系*/
    public static final String CoorType_GCJ02 = "gcj02";
    /**
     * Not final, so any caller can replace the array or change its five elements.
     */
    public static float[] EARTH_WEIGHT = new float[] { 0.1f, 0.2f, 0.4f, 0.6f, 0.8f };
}
