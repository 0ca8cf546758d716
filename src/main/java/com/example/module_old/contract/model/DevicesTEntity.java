/*
 * Holds one set of driving-behaviour figures, times, counts, warnings and a score, together with
 * an id, all stored as strings. Getters and setters store and return values unchanged with no
 * parsing, so any numeric use needs conversion by the caller.
 */
package com.example.module_old.contract.model;

public class DevicesTEntity {

    /**
     * Every value is a string, numeric-looking ones included; a caller using score or a count as a
     * number must parse it and handle null or non-numeric text first.
     */
    private String time;
    private String speedUp;
    private String speedDown;
    private String sharpTurn ;
    private String laneShift;
    private String driveTime;
    private String driveLength;
    private String tiredDrive;
    private String unMindDrive;
    private String anormalRode;
    private String dangerousSpeedUp;
    private String danusOverTake;
    /**
     * oneWarning and twoWarning are stored separately, and nothing in this class links them or
     * checks one against the other.
     */
    private String oneWarning;
    private String twoWarning;
    private String overTakeTimes;
    private String score;

    /**
     * No equals or hashCode is defined, so two instances with the same id are still different keys
     * in a set or map.
     */
    private  String id;

    /**
     * Accessors do not follow field order; each one pairs with the field of the same name, so
     * check names, not positions, when changing them.
     */
    public String getTiredDrive() {
        return tiredDrive;
    }

    public void setTiredDrive(String tiredDrive) {
        this.tiredDrive = tiredDrive;
    }

    public String getDanusOverTake() {
        return danusOverTake;
    }

    public void setDanusOverTake(String danusOverTake) {
        this.danusOverTake = danusOverTake;
    }

    public String getAnormalRode() {
        return anormalRode;
    }

    public void setAnormalRode(String anormalRode) {
        this.anormalRode = anormalRode;
    }

    public String getDangerousSpeedUp() {
        return dangerousSpeedUp;
    }

    public void setDangerousSpeedUp(String dangerousSpeedUp) {
        this.dangerousSpeedUp = dangerousSpeedUp;
    }

    public String getUnMindDrive() {
        return unMindDrive;
    }

    public void setUnMindDrive(String unMindDrive) {
        this.unMindDrive = unMindDrive;
    }

    public String getOverTakeTimes() {
        return overTakeTimes;
    }

    public void setOverTakeTimes(String overTakeTimes) {
        this.overTakeTimes = overTakeTimes;
    }

    public String getLaneShift() {
        return laneShift;
    }

    public void setLaneShift(String laneShift) {
        this.laneShift = laneShift;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSpeedUp() {
        return speedUp;
    }

    public void setSpeedUp(String speedUp) {
        this.speedUp = speedUp;
    }

    public String getSharpTurn() {
        return sharpTurn;
    }

    public void setSharpTurn(String sharpTurn) {
        this.sharpTurn = sharpTurn;
    }

    public String getSpeedDown() {
        return speedDown;
    }

    public void setSpeedDown(String speedDown) {
        this.speedDown = speedDown;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getOneWarning() {
        return oneWarning;
    }

    public void setOneWarning(String oneWarning) {
        this.oneWarning = oneWarning;
    }

    public String getDriveLength() {
        return driveLength;
    }

    public void setDriveLength(String driveLength) {
        this.driveLength = driveLength;
    }

    public String getTwoWarning() {
        return twoWarning;
    }

    public void setTwoWarning(String twoWarning) {
        this.twoWarning = twoWarning;
    }

    public String getDriveTime() {
        return driveTime;
    }

    public void setDriveTime(String driveTime) {
        this.driveTime = driveTime;
    }
}
