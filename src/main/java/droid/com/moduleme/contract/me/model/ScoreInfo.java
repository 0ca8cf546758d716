/*
 * Holds one score record in 24 fields: 22 strings, one long and one int, each with a get/set pair
 * that stores and returns the value unchanged. Nothing validates or links the fields, so status,
 * amount and flag values keep whatever text was supplied. A fresh instance returns null from every
 * string getter and 0 from getCreate_time and getIsDataUpload.
 */
package droid.com.moduleme.contract.me.model;

public class ScoreInfo {

    /**
     * Numeric-looking values such as id, score and total_fee are strings. Comparing them as text
     * misorders them: "9" sorts after "10".
     */
    private String id;
    private String score;
    /**
     * The only long field. It defaults to 0, so an unset time cannot be told apart from an actual
     * 0.
     */
    private long create_time;
    private String allowance;
    private String power_type;
    private String total_fee;
    private String drive_recorder;
    private String old_order;
    private String order_id;
    private String order_status;
    private String shop_mobile;
    private String shop_pay_order;
    /**
     * These is_-prefixed values are strings rather than booleans, so callers must compare text;
     * the class defines no accepted set of values.
     */
    private String is_customer;
    private String is_order_confirmed;
    private String user_name;
    private String mobile;
    private String audit_message;
    /**
     * audit_status and audit_message are independent strings, and nothing here keeps one
     * consistent with the other.
     */
    private String audit_status;
    /**
     * Stored separately from score; nothing here derives one from the other.
     */
    private String score_rest;
    private String foundation_anarchy;
    private String score_type;
    /**
     * hardwareType and isDataUpload use camel case, unlike the surrounding underscore fields, and
     * their accessors follow the same spelling.
     */
    private String hardwareType;
    private String refundable;
    /**
     * An int, so an unset value reads as 0; the class attaches no meaning to particular values.
     */
    private int isDataUpload;

    public int getIsDataUpload() {
        return isDataUpload;
    }

    public void setIsDataUpload(int isDataUpload) {
        this.isDataUpload = isDataUpload;
    }

    /**
     * Returns the raw long without converting it to any date or time form.
     */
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

    public String getRefundable() {
        return refundable;
    }

    public void setRefundable(String refundable) {
        this.refundable = refundable;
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

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOld_order() {
        return old_order;
    }

    public void setOld_order(String old_order) {
        this.old_order = old_order;
    }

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

    public String getShop_mobile() {
        return shop_mobile;
    }

    public void setShop_mobile(String shop_mobile) {
        this.shop_mobile = shop_mobile;
    }

    public String getIs_customer() {
        return is_customer;
    }

    public void setIs_customer(String is_customer) {
        this.is_customer = is_customer;
    }

    public String getShop_pay_order() {
        return shop_pay_order;
    }

    public void setShop_pay_order(String shop_pay_order) {
        this.shop_pay_order = shop_pay_order;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore_rest() {
        return score_rest;
    }

    public void setScore_rest(String score_rest) {
        this.score_rest = score_rest;
    }

    public String getScore_type() {
        return score_type;
    }

    public void setScore_type(String score_type) {
        this.score_type = score_type;
    }

    public String getAudit_message() {
        return audit_message;
    }

    public void setAudit_message(String audit_message) {
        this.audit_message = audit_message;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }
}
