/*
 * Flat holder for one vehicle-licence record: an order id, licence status and audit text, frame
 * number, power type, car name and type, plate and recorder values. Each field has a plain getter
 * and setter with no checks. Unset String fields read back as null.
 */
package com.example.module_old.contract.model;

public class XingDeatiEntity {
    /**
     * Unlike the String ids elsewhere in this package, this id is a primitive int. When it is
     * never set it reads 0 rather than null, so 0 cannot be told apart from an id of zero.
     */
    private int id;
    private String licence_status;
    private String frame_no;
    private String power_type;
    private String car_name;
    private String drive_recorder;
    private String car_card_no;
    private String drive_licence_msg;
    /**
     * Audit state and licence status are separate fields, and nothing here keeps them consistent
     * with each other.
     */
    private String drive_licence_audit;
    private String car_type;

    private String order_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLicence_status() {
        return licence_status;
    }

    public void setLicence_status(String licence_status) {
        this.licence_status = licence_status;
    }

    public String getFrame_no() {
        return frame_no;
    }

    public void setFrame_no(String frame_no) {
        this.frame_no = frame_no;
    }

    public String getPower_type() {
        return power_type;
    }

    public void setPower_type(String power_type) {
        this.power_type = power_type;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getDrive_recorder() {
        return drive_recorder;
    }

    public void setDrive_recorder(String drive_recorder) {
        this.drive_recorder = drive_recorder;
    }

    public String getCar_card_no() {
        return car_card_no;
    }

    public void setCar_card_no(String car_card_no) {
        this.car_card_no = car_card_no;
    }

    public String getDrive_licence_msg() {
        return drive_licence_msg;
    }

    public void setDrive_licence_msg(String drive_licence_msg) {
        this.drive_licence_msg = drive_licence_msg;
    }

    public String getDrive_licence_audit() {
        return drive_licence_audit;
    }

    public void setDrive_licence_audit(String drive_licence_audit) {
        this.drive_licence_audit = drive_licence_audit;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }


}
