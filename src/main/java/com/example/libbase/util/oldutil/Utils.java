/*
 * Holds shared constants: three coordinate-system type strings and one five-entry float weight
 * array.
 */
package com.example.libbase.util.oldutil;

public class Utils {

    /**
     * 百度经纬度坐标系
     */
    public static final String CoorType_BD09LL = "bd09ll";

    /**
     * 百度墨卡托坐标系（即百度米制坐标系）
     */
    public static final String CoorType_BD09MC = "bd09";

    /**
     * 国家测绘局标准（谷歌地图等使用）
     */
    public static final String CoorType_GCJ02 = "gcj02";

    /**
     * Five values rising from 0.1 to 0.8.
     */
    public static float[] EARTH_WEIGHT = {0.1f,0.2f,0.4f,0.6f,0.8f};
}
