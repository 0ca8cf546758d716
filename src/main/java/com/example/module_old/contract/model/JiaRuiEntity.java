/*
 * Carries a set of driving figures as plain strings behind unguarded getters and setters: counts
 * of braking, speeding, turns and speed changes, plus mileage and time values over a from/to span.
 * No call depends on another.
 */
package com.example.module_old.contract.model;

public class JiaRuiEntity {
   /**
    * Every count is a String, not a number, so values are stored exactly as given and an unset
    * field reads back as null rather than 0.
    */
   private String brakeCount;
   private String overSpeedCount;
   private String sharpTurnCount;
   /**
    * fromTime and toTime are independent strings; nothing checks that both are present or that
    * fromTime comes before toTime.
    */
   private String fromTime;
   private String toTime;
   /**
    * The duration and mileage fields carry no unit in code; the strings pass through untouched.
    */
   private String drivenTimeLen;
   private String drivingMileage;
   private String speedDownCount;
   private String speedUpCount;
   private String nightDrivingMileage;
   private String nightDrivingTime;
   /**
    * WDFCW and WDALDW keep their uppercase names, and their accessors are getWDFCW/setWDFCW and
    * getWDALDW/setWDALDW, so any code that finds properties by accessor name must use this exact
    * spelling.
    */
   private String WDFCW;
   private String WDALDW;

    public String getBrakeCount() {
        return brakeCount;
    }

    public void setBrakeCount(String brakeCount) {
        this.brakeCount = brakeCount;
    }

    public String getOverSpeedCount() {
        return overSpeedCount;
    }

    public void setOverSpeedCount(String overSpeedCount) {
        this.overSpeedCount = overSpeedCount;
    }

    public String getSharpTurnCount() {
        return sharpTurnCount;
    }

    public void setSharpTurnCount(String sharpTurnCount) {
        this.sharpTurnCount = sharpTurnCount;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public String getDrivenTimeLen() {
        return drivenTimeLen;
    }

    public void setDrivenTimeLen(String drivenTimeLen) {
        this.drivenTimeLen = drivenTimeLen;
    }

    public String getDrivingMileage() {
        return drivingMileage;
    }

    public void setDrivingMileage(String drivingMileage) {
        this.drivingMileage = drivingMileage;
    }

    public String getSpeedDownCount() {
        return speedDownCount;
    }

    public void setSpeedDownCount(String speedDownCount) {
        this.speedDownCount = speedDownCount;
    }

    public String getSpeedUpCount() {
        return speedUpCount;
    }

    public void setSpeedUpCount(String speedUpCount) {
        this.speedUpCount = speedUpCount;
    }

    public String getNightDrivingMileage() {
        return nightDrivingMileage;
    }

    public void setNightDrivingMileage(String nightDrivingMileage) {
        this.nightDrivingMileage = nightDrivingMileage;
    }

    public String getNightDrivingTime() {
        return nightDrivingTime;
    }

    public void setNightDrivingTime(String nightDrivingTime) {
        this.nightDrivingTime = nightDrivingTime;
    }

    public String getWDFCW() {
        return WDFCW;
    }

    public void setWDFCW(String WDFCW) {
        this.WDFCW = WDFCW;
    }

    public String getWDALDW() {
        return WDALDW;
    }

    public void setWDALDW(String WDALDW) {
        this.WDALDW = WDALDW;
    }
}
