/*
 * Carries one recharge record as strings read from a server JSON object, plus a checkout flag that
 * only setCheckout changes. loadFromServerData creates the instance and copies five keys
 * one-to-one into fields of the same name.
 */
package com.example.muheda.module_basekit.old;

import com.example.muheda.module_basekit.util.Common;

import org.json.JSONObject;

public class AlieceRecherEntity {

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public boolean isCheckout() {
        return isCheckout;
    }

    public void setCheckout(boolean checkout) {
        isCheckout = checkout;
    }

    private String order_id;
    /**
     * Starts false and is never read from JSON, so each freshly loaded record is unchecked until a
     * caller sets it.
     */
    private boolean isCheckout = false;

    private String recharge_time;
    private String month;
    private String plan_price;
    private String plan_name;

    /**
     * Every key name equals its field name. plan_price and month stay strings, so any arithmetic
     * on them needs parsing by the caller.
     */
    public static AlieceRecherEntity loadFromServerData(JSONObject object) {
        AlieceRecherEntity account = new AlieceRecherEntity();

        account.setRecharge_time(Common.getJsonValue(object, "recharge_time"));
        account.setMonth(Common.getJsonValue(object, "month"));
        account.setPlan_price(Common.getJsonValue(object, "plan_price"));
        account.setPlan_name(Common.getJsonValue(object, "plan_name"));
        account.setOrder_id(Common.getJsonValue(object, "order_id"));

        return account;
    }

    public String getRecharge_time() {
        return recharge_time;
    }

    public void setRecharge_time(String recharge_time) {
        this.recharge_time = recharge_time;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getPlan_price() {
        return plan_price;
    }

    public void setPlan_price(String plan_price) {
        this.plan_price = plan_price;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }
}
