/*
 * Holds one renewal plan row: name, renewal time, month count, price and order id read from a
 * JSONObject, plus an isCheckout selection flag that the JSON never sets.
 */
package droid.com.moduleme.contract.me.model;

import com.example.muheda.module_basekit.util.Common;

import org.json.JSONObject;

public class AlieceRecherEntity {

    private String plan_name;//套餐名称
    private String recharge_time;//续费时间
    /**
     * Kept as a string, so any arithmetic on months or price needs parsing by the caller first.
     */
    private String month;//月数
    private String plan_price;//套餐价格
    /**
     * Starts false and is not read from JSON; only setCheckout changes it, so a freshly loaded
     * plan is always unselected.
     */
    private boolean isCheckout=false;//控制 选中
    private String order_id;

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

    /**
     * Copies recharge_time, month, plan_price, plan_name and order_id from the JSON under the same
     * key names through Common.getJsonValue; each call returns a new object.
     */
    public static AlieceRecherEntity loadFromServerData(JSONObject obj){
        AlieceRecherEntity account = new AlieceRecherEntity();
        account.recharge_time = Common.getJsonValue(obj, "recharge_time");
        account.month = Common.getJsonValue(obj, "month");
        account.plan_price = Common.getJsonValue(obj, "plan_price");
        account.plan_name = Common.getJsonValue(obj, "plan_name");
        account.order_id  = Common.getJsonValue(obj, "order_id");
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
