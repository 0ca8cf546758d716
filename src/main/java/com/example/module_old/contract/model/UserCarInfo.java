/*
 * Holds one response: a code, a message, a success flag as text, and a list of per-car entries,
 * each carrying order, licence, vehicle and score details as strings. Only the nested entry type
 * is Parcelable, so single entries can travel between Android components through a Parcel while
 * the wrapper cannot. Callers fill entries either with setters after the empty constructor or with
 * the 22-argument constructor. Parcel transport depends on the reading constructor and
 * writeToParcel handling the same 32 fields in one shared order.
 */
package com.example.module_old.contract.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Plain holder with no logic, so none of code, message or success is checked against the others.
 * An unset field reads back as null.
 */
public class UserCarInfo {
    private String code;
    private String message;
    /**
     * success is kept as a String, so callers compare its text rather than test a boolean. It
     * stays null when the response omits it.
     */
    private String success;
    /**
     * The list is public and also reachable through getData and setData, and both routes touch the
     * same reference. The setter stores the given list as is, so a later change to that list shows
     * up here. The field is null until something assigns it.
     */
    public List<UserCarInfoEntity> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<UserCarInfoEntity> getData() {
        return data;
    }

    public void setData(List<UserCarInfoEntity> data) {
        this.data = data;
    }

    /**
     * Every one of its 32 fields is a String with a plain getter and setter and no validation.
     * Numeric-looking values such as prices and scores are therefore never parsed here.
     */
    public static class UserCarInfoEntity implements Parcelable {
        private String orderId;
        private String servicePrice;
        private String orderStatus;
        private String driveLicenceImg;
        private String hasLicence;
        private String licenceAudit;
        private String driveLicenceMsg;
        private String carCardNo;
        private String driveRecorder;
        private String engineNo;
        private String frameNo;
        private String powerType;
        private String carName;
        private String nextTime;
        private String nextMaxScore;
        private String scoreType;
        private String prevScore;
        private String hasScoreRest;
        /**
         * This field is separate from carCardNo. The same split holds for frame_no and frameNo,
         * car_name and carName, drive_recorder and driveRecorder, order_id and orderId, and
         * old_order and oldOrder. No method copies one into its partner, so each pair can hold
         * different values, and callers must read the one that was actually filled.
         */
        private String car_card_no;
        private String from4s;
        private String id;
        private String point_maintain_value_status;
        private String order_id;
        private String shop_pay_order;
        private String foundation_anarchy;
        private String hardware;
        private String oldOrder;
        private String old_order;
        private String frame_no;
        private String car_name;
        private String drive_recorder;

        private String car_type;

        public String getFoundation_anarchy() {
            return foundation_anarchy;
        }

        public void setFoundation_anarchy(String foundation_anarchy) {
            this.foundation_anarchy = foundation_anarchy;
        }

        public String getShop_pay_order() {
            return shop_pay_order;
        }

        public void setShop_pay_order(String shop_pay_order) {
            this.shop_pay_order = shop_pay_order;
        }

        /**
         * Returns the same static CREATOR instance that the field exposes. It builds nothing new.
         */
        public static Creator<UserCarInfoEntity> getCREATOR() {
            return CREATOR;
        }

        public String getPoint_maintain_value_status() {
            return point_maintain_value_status;
        }

        public void setPoint_maintain_value_status(String point_maintain_value_status) {
            this.point_maintain_value_status = point_maintain_value_status;
        }

        public String getFrom4s() {
            return from4s;
        }

        public void setFrom4s(String from4s) {
            this.from4s = from4s;
        }

        public String getCar_card_no() {
            return car_card_no;
        }

        public void setCar_card_no(String car_card_no) {
            this.car_card_no = car_card_no;
        }

        /**
         * Android looks up this public static field to rebuild entries from a Parcel.
         * createFromParcel hands the whole job to the Parcel constructor, so the field order lives
         * there.
         */
        public static final Creator<UserCarInfoEntity> CREATOR = new Creator<UserCarInfoEntity>() {
            @Override
            public UserCarInfoEntity createFromParcel(Parcel source) {
                return new UserCarInfoEntity(source);
            }

            @Override
            public UserCarInfoEntity[] newArray(int size) {
                // Gives back an array of the requested size with every slot null, ready for the
                // platform to fill.
                return new UserCarInfoEntity[size];
            }
        };

        /**
         * Reads 32 strings strictly by position, in exactly the order writeToParcel writes them. A
         * parcel holds no field names, so swapping two reads moves each value into the other's
         * field. A missed or extra read shifts every later value. Any new field needs a read here
         * and a write in writeToParcel at the same position. Null fields survive the trip, because
         * readString returns null where writeString stored null.
         */
        protected UserCarInfoEntity(Parcel in) {
            this.orderId = in.readString();
            this.hardware = in.readString();
            this.servicePrice = in.readString();
            this.orderStatus = in.readString();
            this.driveLicenceImg = in.readString();
            this.hasLicence = in.readString();
            this.licenceAudit = in.readString();
            this.driveLicenceMsg = in.readString();
            this.carCardNo = in.readString();
            this.driveRecorder = in.readString();
            this.engineNo = in.readString();
            this.frameNo = in.readString();
            this.powerType = in.readString();
            this.carName = in.readString();
            this.nextTime = in.readString();
            this.nextMaxScore = in.readString();
            this.scoreType = in.readString();
            this.prevScore = in.readString();
            this.hasScoreRest = in.readString();
            this.oldOrder = in.readString();
            this.id = in.readString();
            this.old_order = in.readString();
            this.frame_no = in.readString();
            this.car_name = in.readString();
            this.drive_recorder = in.readString();
            this.order_id = in.readString();
            this.car_type = in.readString();
            this.point_maintain_value_status = in.readString();
            this.shop_pay_order = in.readString();
            this.foundation_anarchy = in.readString();
            this.car_card_no = in.readString();
            this.from4s = in.readString();
        }

        /**
         * Writes the same 32 fields in the order the Parcel constructor reads them. The flags
         * argument is ignored, since every field is a plain string.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.orderId);
            dest.writeString(this.hardware);
            dest.writeString(this.servicePrice);
            dest.writeString(this.orderStatus);
            dest.writeString(this.driveLicenceImg);
            dest.writeString(this.hasLicence);
            dest.writeString(this.licenceAudit);
            dest.writeString(this.driveLicenceMsg);
            dest.writeString(this.carCardNo);
            dest.writeString(this.driveRecorder);
            dest.writeString(this.engineNo);
            dest.writeString(this.frameNo);
            dest.writeString(this.powerType);
            dest.writeString(this.carName);
            dest.writeString(this.nextTime);
            dest.writeString(this.nextMaxScore);
            dest.writeString(this.scoreType);
            dest.writeString(this.prevScore);
            dest.writeString(this.hasScoreRest);
            dest.writeString(this.oldOrder);
            dest.writeString(this.id);
            dest.writeString(this.old_order);
            dest.writeString(this.frame_no);
            dest.writeString(this.car_name);
            dest.writeString(this.drive_recorder);
            dest.writeString(this.order_id);
            dest.writeString(this.car_type);
            dest.writeString(this.point_maintain_value_status);
            dest.writeString(this.shop_pay_order);
            dest.writeString(this.foundation_anarchy);
            dest.writeString(this.car_card_no);
            dest.writeString(this.from4s);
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

        public String getFrame_no() {
            return frame_no;
        }

        public void setFrame_no(String frame_no) {
            this.frame_no = frame_no;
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

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getCar_type() {
            return car_type;
        }

        public void setCar_type(String car_type) {
            this.car_type = car_type;
        }

        public String getOldOrder() {
            return oldOrder;
        }

        public void setOldOrder(String oldOrder) {
            this.oldOrder = oldOrder;
        }

        /**
         * Returns 0 because the parcel carries only strings and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public String getHardware() {
            return hardware;
        }

        public void setHardware(String hardware) {
            this.hardware = hardware;
        }

        public String getHasScoreRest() {
            return hasScoreRest;
        }

        public void setHasScoreRest(String hasScoreRest) {
            this.hasScoreRest = hasScoreRest;
        }

        /**
         * Leaves all 32 fields null, so callers set what they need afterwards.
         */
        public UserCarInfoEntity() {

        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getServicePrice() {
            return servicePrice;
        }

        public void setServicePrice(String servicePrice) {
            this.servicePrice = servicePrice;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getDriveLicenceImg() {
            return driveLicenceImg;
        }

        public void setDriveLicenceImg(String driveLicenceImg) {
            this.driveLicenceImg = driveLicenceImg;
        }

        public String getHasLicence() {
            return hasLicence;
        }

        public void setHasLicence(String hasLicence) {
            this.hasLicence = hasLicence;
        }

        public String getLicenceAudit() {
            return licenceAudit;
        }

        public void setLicenceAudit(String licenceAudit) {
            this.licenceAudit = licenceAudit;
        }

        public String getDriveLicenceMsg() {
            return driveLicenceMsg;
        }

        public void setDriveLicenceMsg(String driveLicenceMsg) {
            this.driveLicenceMsg = driveLicenceMsg;
        }

        public String getCarCardNo() {
            return carCardNo;
        }

        public void setCarCardNo(String carCardNo) {
            this.carCardNo = carCardNo;
        }

        public String getDriveRecorder() {
            return driveRecorder;
        }

        public void setDriveRecorder(String driveRecorder) {
            this.driveRecorder = driveRecorder;
        }

        public String getEngineNo() {
            return engineNo;
        }

        public void setEngineNo(String engineNo) {
            this.engineNo = engineNo;
        }

        public String getFrameNo() {
            return frameNo;
        }

        public void setFrameNo(String frameNo) {
            this.frameNo = frameNo;
        }

        public String getPowerType() {
            return powerType;
        }

        public void setPowerType(String powerType) {
            this.powerType = powerType;
        }

        public String getCarName() {
            return carName;
        }

        public void setCarName(String carName) {
            this.carName = carName;
        }

        public String getNextTime() {
            return nextTime;
        }

        public void setNextTime(String nextTime) {
            this.nextTime = nextTime;
        }

        public String getNextMaxScore() {
            return nextMaxScore;
        }

        public void setNextMaxScore(String nextMaxScore) {
            this.nextMaxScore = nextMaxScore;
        }

        public String getScoreType() {
            return scoreType;
        }

        public void setScoreType(String scoreType) {
            this.scoreType = scoreType;
        }

        public String getPrevScore() {
            return prevScore;
        }

        public void setPrevScore(String prevScore) {
            this.prevScore = prevScore;
        }

        /**
         * Sets 22 of the 32 fields. hardware, oldOrder, old_order, frame_no, car_name,
         * drive_recorder, order_id, car_type, car_card_no and from4s stay null. Every parameter is
         * a String, so passing two arguments in the wrong order still compiles and silently fills
         * the wrong fields. prevScore and hasScoreRest are assigned in the reverse of their
         * parameter order, but each still goes to its own field.
         */
        public UserCarInfoEntity(String orderId, String servicePrice, String orderStatus, String driveLicenceImg, String hasLicence, String licenceAudit, String driveLicenceMsg, String carCardNo, String driveRecorder, String engineNo, String frameNo, String powerType, String carName, String nextTime, String nextMaxScore, String scoreType, String prevScore, String hasScoreRest, String id, String point_maintain_value_status, String shop_pay_order, String foundation_anarchy) {
            this.orderId = orderId;
            this.servicePrice = servicePrice;
            this.orderStatus = orderStatus;
            this.driveLicenceImg = driveLicenceImg;
            this.hasLicence = hasLicence;
            this.licenceAudit = licenceAudit;
            this.driveLicenceMsg = driveLicenceMsg;
            this.carCardNo = carCardNo;
            this.driveRecorder = driveRecorder;
            this.engineNo = engineNo;
            this.frameNo = frameNo;
            this.powerType = powerType;
            this.carName = carName;
            this.nextTime = nextTime;
            this.nextMaxScore = nextMaxScore;
            this.scoreType = scoreType;
            this.hasScoreRest = hasScoreRest;
            this.prevScore = prevScore;
            this.id = id;
            this.point_maintain_value_status = point_maintain_value_status;
            this.shop_pay_order = shop_pay_order;
            this.foundation_anarchy = foundation_anarchy;
        }
    }
}
