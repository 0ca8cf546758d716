/*
 * Holds vehicle and licence details linked to an order: a record id, frame number, card number,
 * name, type, licence status and licence audit value. Every field is a string with a direct getter
 * and setter and no checks, so each reads null until it is set.
 */
package com.example.libbase.oldmodule;

public class UploadImgEntity {
    private String id;
    private String frame_no;
    private String order_id;
    /**
     * licence_status and drive_licence_audit are separate fields. Nothing here keeps them in step
     * or derives one from the other.
     */
    private String licence_status;
    private String car_card_no;
    private String car_name;
    private String car_type;
    private String drive_licence_audit;


    /**
     * The accessors keep the underscores of the field names, as in getFrame_no and setCar_card_no.
     */
    public String getFrame_no() {
        return frame_no;
    }

    public void setFrame_no(String frame_no) {
        this.frame_no = frame_no;
    }

    public String getCar_card_no() {
        return car_card_no;
    }

    public void setCar_card_no(String car_card_no) {
        this.car_card_no = car_card_no;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLicence_status() {
        return licence_status;
    }

    public void setLicence_status(String licence_status) {
        this.licence_status = licence_status;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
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
