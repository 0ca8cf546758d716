/*
 * Holds one record as strings plus a checkout flag. loadFromServerData builds a new instance and
 * copies six keys from a JSON object into it through Common.getJsonValue. createtime,
 * recharge_time and isCheckout are not read there and stay at their defaults of null, null and
 * false until set by hand.
 */
package com.example.module_old.contract.model;

import com.example.muheda.module_basekit.util.Common;

import org.json.JSONObject;

public class AlieceSucessEntity {
    private String iccid_num;
    private String device_num;
    private String plan_data;
    private String order_id;
    private String plan_price;
    private String plan_name;
    /**
     * recharge_time and createtime have setters, but loadFromServerData leaves both null, so a
     * parsed instance has them only if a caller sets them afterwards.
     */
    private String recharge_time;
    private String createtime;
    /**
     * Starts false and changes only through setCheckout; server data never fills it.
     */
    private boolean isCheckout = false;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getRecharge_time() {
        return recharge_time;
    }

    public void setRecharge_time(String recharge_time) {
        this.recharge_time = recharge_time;
    }

    public boolean isCheckout() {
        return isCheckout;
    }

    public void setCheckout(boolean checkout) {
        isCheckout = checkout;
    }

    /**
     * Creates a fresh instance on each call, so the caller owns the result. Each key goes through
     * Common.getJsonValue, and that method's handling of a missing key decides what the matching
     * field holds. The six setter calls are independent, so their order does not matter.
     */
    public static AlieceSucessEntity loadFromServerData(JSONObject data) {
        AlieceSucessEntity account = new AlieceSucessEntity();
        account.setIccid_num(Common.getJsonValue(data, "iccid_num"));
        account.setPlan_price(Common.getJsonValue(data, "plan_price"));
        account.setDevice_num(Common.getJsonValue(data, "device_num"));
        account.setPlan_data(Common.getJsonValue(data, "plan_data"));
        account.setOrder_id(Common.getJsonValue(data, "order_id"));
        account.setPlan_name(Common.getJsonValue(data, "plan_name"));
        return account;
    }

    public String getIccid_num() {
        return iccid_num;
    }

    public void setIccid_num(String iccid_num) {
        this.iccid_num = iccid_num;
    }

    public String getPlan_price() {
        return plan_price;
    }

    public void setPlan_price(String plan_price) {
        this.plan_price = plan_price;
    }

    public String getDevice_num() {
        return device_num;
    }

    public void setDevice_num(String device_num) {
        this.device_num = device_num;
    }

    public String getPlan_data() {
        return plan_data;
    }

    public void setPlan_data(String plan_data) {
        this.plan_data = plan_data;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }
}
