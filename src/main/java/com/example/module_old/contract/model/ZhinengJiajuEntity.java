/*
 * Describes one connected device: its ids, type data, name, picture link, online flag, and an
 * outside account name and password. All fields are Strings with plain getters and setters, so
 * every value is stored exactly as given, with no parsing or checks. Unset fields read back as
 * null.
 */
package com.example.module_old.contract.model;

public class ZhinengJiajuEntity {

    private String bindDeviceId;

    private String deviceId;

    /**
     * Held as a plain String and returned unchanged by its getter, with no masking or encoding in
     * this class.
     */
    private String outUserPwd;

    private String deviceType;

    private String outUserName;

    private String devicePicUrl;

    /**
     * The online state is text rather than a boolean, so callers compare its string value, and it
     * is null when unset.
     */
    private String isOnline;
    private String deviceName;
    private String deviceTypeId;
    /**
     * A separate field from deviceTypeId, and no method copies one into the other, so the two can
     * differ.
     */
    private String deviceTypeIdX;

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public String getBindDeviceId() {
        return bindDeviceId;
    }

    public void setBindDeviceId(String bindDeviceId) {
        this.bindDeviceId = bindDeviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOutUserPwd() {
        return outUserPwd;
    }

    public void setOutUserPwd(String outUserPwd) {
        this.outUserPwd = outUserPwd;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getOutUserName() {
        return outUserName;
    }

    public void setOutUserName(String outUserName) {
        this.outUserName = outUserName;
    }

    public String getDevicePicUrl() {
        return devicePicUrl;
    }

    public void setDevicePicUrl(String devicePicUrl) {
        this.devicePicUrl = devicePicUrl;
    }

    public String getDeviceTypeIdX() {
        return deviceTypeIdX;
    }

    public void setDeviceTypeIdX(String deviceTypeIdX) {
        this.deviceTypeIdX = deviceTypeIdX;
    }
}
