/*
 * Holds one safety result record: a conclusion, a vehicle number and a creation date as strings,
 * fifteen int fields including an id, a model type and a security score, plus five fields typed
 * Object. Each field is reached only through its own getter and setter. Nothing is computed from
 * the int fields, so the security score is stored as given, not derived from them, and no field
 * depends on another.
 */
package com.example.module_old.contract.model;

public class SesameEntity {

    /**
     * conclusion is free text; nothing ties it to securityScore or to the int fields.
     */
    private String conclusion;
    private int irrLaneChanging;
    private int sharpAccelerate;
    private int sharpSlowdown;
    /**
     * vehicleAheadWarning1 and vehicleAheadWarning2 are separate fields with their own accessors,
     * and nothing combines them.
     */
    private int vehicleAheadWarning1;
    private String carNo;
    private int vehicleAheadWarning2;
    private int danSharpAccelerate;
    private int danOvertaking;
    private int quickTurn;
    /**
     * vsmId and modelType are ints that default to 0, so an unset id reads as 0 rather than null.
     */
    private int vsmId;
    private int modelType;
    private int noFocusDriving;
    private int fatigueDriving;
    private int linePressingDriving;
    private int overtaking;
    private String createDate;
    /**
     * securityScore has no range check; any int, negative ones included, is stored and returned as
     * is.
     */
    private int securityScore;
    /**
     * These five fields are typed Object, so they accept any value, including a String, a number
     * or null. Callers must check the runtime type with instanceof before casting, or a
     * ClassCastException follows.
     */
    private Object cpName;
    private Object startTime;
    private Object endTime;
    /**
     * carNos is distinct from carNo: the former is an Object, the latter a String, and setting one
     * does not change the other.
     */
    private Object carNos;
    /**
     * securitName keeps this spelling in its accessors, getSecuritName and setSecuritName.
     */
    private Object securitName;

    public int getVsmId() {
        return vsmId;
    }

    public void setVsmId(int vsmId) {
        this.vsmId = vsmId;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public int getSecurityScore() {
        return securityScore;
    }

    public void setSecurityScore(int securityScore) {
        this.securityScore = securityScore;
    }

    public String getConclusion() {
        return conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public int getIrrLaneChanging() {
        return irrLaneChanging;
    }

    public void setIrrLaneChanging(int irrLaneChanging) {
        this.irrLaneChanging = irrLaneChanging;
    }

    public int getSharpAccelerate() {
        return sharpAccelerate;
    }

    public void setSharpAccelerate(int sharpAccelerate) {
        this.sharpAccelerate = sharpAccelerate;
    }

    public int getSharpSlowdown() {
        return sharpSlowdown;
    }

    public void setSharpSlowdown(int sharpSlowdown) {
        this.sharpSlowdown = sharpSlowdown;
    }

    public int getVehicleAheadWarning1() {
        return vehicleAheadWarning1;
    }

    public void setVehicleAheadWarning1(int vehicleAheadWarning1) {
        this.vehicleAheadWarning1 = vehicleAheadWarning1;
    }

    public int getVehicleAheadWarning2() {
        return vehicleAheadWarning2;
    }

    public void setVehicleAheadWarning2(int vehicleAheadWarning2) {
        this.vehicleAheadWarning2 = vehicleAheadWarning2;
    }

    public int getDanSharpAccelerate() {
        return danSharpAccelerate;
    }

    public void setDanSharpAccelerate(int danSharpAccelerate) {
        this.danSharpAccelerate = danSharpAccelerate;
    }

    public int getDanOvertaking() {
        return danOvertaking;
    }

    public void setDanOvertaking(int danOvertaking) {
        this.danOvertaking = danOvertaking;
    }

    public int getQuickTurn() {
        return quickTurn;
    }

    public void setQuickTurn(int quickTurn) {
        this.quickTurn = quickTurn;
    }

    public int getNoFocusDriving() {
        return noFocusDriving;
    }

    public void setNoFocusDriving(int noFocusDriving) {
        this.noFocusDriving = noFocusDriving;
    }

    public int getFatigueDriving() {
        return fatigueDriving;
    }

    public void setFatigueDriving(int fatigueDriving) {
        this.fatigueDriving = fatigueDriving;
    }

    public int getLinePressingDriving() {
        return linePressingDriving;
    }

    public void setLinePressingDriving(int linePressingDriving) {
        this.linePressingDriving = linePressingDriving;
    }

    public int getOvertaking() {
        return overtaking;
    }

    public void setOvertaking(int overtaking) {
        this.overtaking = overtaking;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Object getCpName() {
        return cpName;
    }

    public void setCpName(Object cpName) {
        this.cpName = cpName;
    }

    /**
     * startTime and endTime are untyped and unrelated to the String createDate, and no ordering
     * between them is checked.
     */
    public Object getStartTime() {
        return startTime;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public Object getCarNos() {
        return carNos;
    }

    public void setCarNos(Object carNos) {
        this.carNos = carNos;
    }

    public Object getSecuritName() {
        return securitName;
    }

    public void setSecuritName(Object securitName) {
        this.securitName = securitName;
    }
}
