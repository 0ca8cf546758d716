/*
 * Carries one order record as a flat set of fields. Most fields are status flags or amounts kept
 * as strings, plus one int, one long, two doubles and a list. There is no parsing or logic: each
 * getter returns its field and each setter overwrites it, so all data arrives through the setters.
 * Unset strings and the list stay null, the int and long stay 0, and the doubles stay 0.0, so an
 * unset number cannot be told apart from a real zero.
 */
package droid.com.moduleme.contract.me.model;

import java.util.List;

public class Drive2 {

    //是否存在待余额
    private String allowance;

    //订单状态
    private String order_status;

    //设备
    private String id;
    private String user_name;
    private String mobile;
    /**
     * Kept as a raw long with no conversion in this class. A value of 0 means either never set or
     * sent as 0.
     */
    private long create_time;
    /**
     * This flag is an int, while the other status flags here are strings, so compare it
     * numerically rather than with String.equals.
     */
    private int isDataUpload;
    private String order_id;
    // 服务码是否上传
    private String foundation_anarchy;

    private String message;


    // 购买人(车主)行驶证是否上传
    private String audit_status;
    // 购买人(车主)驾驶证是否上传
    private String drive_recorder;
    // 是否已经下单
    private String is_order_confirmed;

    //能否申请退货
    private String is_customer;

    //划拨和是否需要重置积分状态
    private String allot_point_status;
    //是否需要积分维护状态
    private String point_maintain_value_status;
    //确认货款标志
    private String confirm_receive_refundment;
    //主管锁客积分是否已分配成功
    private String cust_points;
    //门店锁客积分是否已分配成功状态
    private String shop_points;
    //设备维护额
    private String shop_allowance;
    /**
     * Stored as a double, like price_difference below, so sums can carry binary rounding; for
     * example, 0.1 + 0.2 gives 0.30000000000000004. Round or format before display or comparison.
     */
    private double total_fee;
    //差价
    private double price_difference;
    //是否能申请退换货
    private String refundable;
    //客户积分
    private String score;

    //另意的积分
    private List<ScoreInfo> scoreInfo;
    /**
     * Returns the stored list itself, so changes a caller makes to it appear in this object. It is
     * null until setScoreInfo is called.
     */
    public List<ScoreInfo> getScoreInfo() {
        return scoreInfo;
    }

    public void setScoreInfo(List<ScoreInfo> scoreInfo) {
        this.scoreInfo = scoreInfo;
    }

    //产品类型
    private String hardwareType;

    //主管锁客积分积分面额
    private String cust_point_value;
    //门店锁客积分积分面额
    private String shop_point_value;

    //积分源
    private String score_type;

    public String getScore_type() {
        return score_type;
    }

    public void setScore_type(String score_type) {
        this.score_type = score_type;
    }

    /**
     * refund_audit_status is declared below this accessor. Java fields are in scope across the
     * whole class, so the order of declaration does not matter here.
     */
    public String getRefund_audit_status() {
        return refund_audit_status;
    }

    public void setRefund_audit_status(String refund_audit_status) {
        this.refund_audit_status = refund_audit_status;
    }

    private String refund_audit_status;


    public double getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(double total_fee) {
        this.total_fee = total_fee;
    }

    public double getPrice_difference() {
        return price_difference;
    }

    public void setPrice_difference(double price_difference) {
        this.price_difference = price_difference;
    }

    public String getShop_allowance() {
        return shop_allowance;
    }

    public void setShop_allowance(String shop_allowance) {
        this.shop_allowance = shop_allowance;
    }

    public String getAllot_point_status() {
        return allot_point_status;
    }

    public void setAllot_point_status(String allot_point_status) {
        this.allot_point_status = allot_point_status;
    }

    public String getCust_points() {
        return cust_points;
    }

    public void setCust_points(String cust_points) {
        this.cust_points = cust_points;
    }

    public String getCust_point_value() {
        return cust_point_value;
    }

    public void setCust_point_value(String cust_point_value) {
        this.cust_point_value = cust_point_value;
    }

    public String getShop_points() {
        return shop_points;
    }

    public void setShop_points(String shop_points) {
        this.shop_points = shop_points;
    }

    public String getShop_point_value() {
        return shop_point_value;
    }

    public void setShop_point_value(String shop_point_value) {
        this.shop_point_value = shop_point_value;
    }

    public String getConfirm_receive_refundment() {
        return confirm_receive_refundment;
    }

    public void setConfirm_receive_refundment(String confirm_receive_refundment) {
        this.confirm_receive_refundment = confirm_receive_refundment;
    }

    public String getPoint_maintain_value_status() {
        return point_maintain_value_status;
    }

    public void setPoint_maintain_value_status(String point_maintain_value_status) {
        this.point_maintain_value_status = point_maintain_value_status;
    }

    /**
     * Declared here, but its getter and setter are further down, next to audit_message.
     */
    private String shop_pay_order;

    public String getOrder_status() {
        return order_status;
    }


    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }


    //老带新订单
    private String old_order;
    public String getOld_order() {
        return old_order;
    }
    public void setOld_order(String old_order) {
        this.old_order = old_order;
    }





    public String getScore() {
        return score;
    }
    public void setScore(String score) {
        this.score = score;
    }

    /**
     * score_rest is stored separately from score. Neither is derived from the other in this class;
     * each holds only what its setter was given.
     */
    public String getScore_rest() {
        return score_rest;
    }
    public void setScore_rest(String score_rest) {
        this.score_rest = score_rest;
    }
    private String score_rest;


    //审核详情
    private String audit_message;
    public String getAudit_message() {
        return audit_message;
    }
    public void setAudit_message(String audit_message) {
        this.audit_message = audit_message;
    }


    public String getShop_pay_order() {
        return shop_pay_order;
    }
    public void setShop_pay_order(String shop_pay_order) {
        this.shop_pay_order = shop_pay_order;
    }


    public String getIs_customer() {
        return is_customer;
    }
    public void setIs_customer(String is_customer) {
        this.is_customer = is_customer;
    }
    public String getRefundable() {
        return refundable;
    }
    public void setRefundable(String refundable) {
        this.refundable = refundable;
    }

    /**
     * Returns shop_mobile, which is declared just below. Its setter follows that declaration.
     */
    public String getShop_mobile() {
        return shop_mobile;
    }
    //户主电话
    private String shop_mobile;

    public void setShop_mobile(String shop_mobile) {
        this.shop_mobile = shop_mobile;    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns 0 both when the value was never set and when it was set to 0.
     */
    public int getIsDataUpload() {
        return isDataUpload;
    }

    public void setIsDataUpload(int isDataUpload) {
        this.isDataUpload = isDataUpload;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getIs_order_confirmed() {
        return is_order_confirmed;
    }

    public void setIs_order_confirmed(String is_order_confirmed) {
        this.is_order_confirmed = is_order_confirmed;
    }


    public String getUser_name() {
        return user_name;
    }
    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHardwareType() {
        return hardwareType;
    }

    public void setHardwareType(String hardwareType) {
        this.hardwareType = hardwareType;
    }

    public String getAllowance() {
        return allowance;
    }

    public void setAllowance(String allowance) {
        this.allowance = allowance;
    }

    public String getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    public String getDrive_recorder() {
        return drive_recorder;
    }

    public void setDrive_recorder(String drive_recorder) {
        this.drive_recorder = drive_recorder;
    }

    public String getFoundation_anarchy() {
        return foundation_anarchy;
    }

    public void setFoundation_anarchy(String foundation_anarchy) {
        this.foundation_anarchy = foundation_anarchy;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    //电源
    private String power_type;
    /**
     * power_type is declared right above its accessors, away from the other fields, and like them
     * it is a plain string.
     */
    public String getPower_type() {
        return power_type;
    }

    public void setPower_type(String power_type) {
        this.power_type = power_type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
