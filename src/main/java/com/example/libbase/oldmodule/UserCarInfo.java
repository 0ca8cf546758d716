/*
 * Holds a server reply of code, message and success strings plus a list of per-car entities, and
 * lets each entity travel between Android components through a Parcel. Only the nested entity is
 * Parcelable: its Parcel constructor reads 32 strings in exactly the order writeToParcel writes
 * them, and CREATOR rebuilds entities by calling that constructor. Several values exist twice,
 * once in a camelCase field and once in a snake_case field (orderId and order_id, for example).
 * The two are independent storage: no method copies one into the other, so a caller must read the
 * same spelling that was filled in.
 */
package com.example.libbase.oldmodule;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Outer wrapper is not Parcelable itself, so to pass it through an Intent or Bundle its entities
 * must be sent on their own.
 */
public class UserCarInfo {

    private String code;
    private String message;
    /**
     * Kept as a String rather than a boolean, so callers compare the text themselves.
     */
    private String success;
    /**
     * Public as well as exposed through getData and setData, so callers can replace the list
     * without going through the setter.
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
     * Plain string holder whose only behaviour is Parcel round-tripping. Every field defaults to
     * null.
     */
    public static class UserCarInfoEntity implements Parcelable {

        /**
         * First group of 20 camelCase fields, parcelled first and in this declaration order.
         */
        private String orderId;
        private String hardware;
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
        private String oldOrder;
        /**
         * From here on the fields use snake_case. Several duplicate camelCase fields above:
         * old_order/oldOrder, frame_no/frameNo, car_name/carName, drive_recorder/driveRecorder,
         * order_id/orderId, and car_card_no/carCardNo. Setting one of a pair leaves the other
         * unchanged.
         */
        private String id ;
        private String old_order  ;
        private String frame_no  ;
        private String car_name  ;
        private String drive_recorder  ;
        private String order_id  ;
        private String car_type  ;
        private String point_maintain_value_status;
        private String shop_pay_order;
        private String foundation_anarchy;
        /**
         * car_card_no and from4s are written and read last by the parcel methods.
         */
        private String car_card_no;
        private String from4s;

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
         * Returns the same static CREATOR instance that the Android framework looks up by name.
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
         * Rebuilds an entity from a Parcel by reading strings positionally, with no field tags. If
         * one read is added, removed or moved without the same change in writeToParcel, every
         * later field receives its neighbour's value. For example, dropping the hardware read
         * would put servicePrice's text into hardware. A null written for a field comes back as
         * null here.
         */
        protected UserCarInfoEntity(Parcel in) {
            orderId = in.readString();
            hardware = in.readString();
            servicePrice = in.readString();
            orderStatus = in.readString();
            driveLicenceImg = in.readString();
            hasLicence = in.readString();
            licenceAudit = in.readString();
            driveLicenceMsg = in.readString();
            carCardNo = in.readString();
            driveRecorder = in.readString();
            engineNo = in.readString();
            frameNo = in.readString();
            powerType = in.readString();
            carName = in.readString();
            nextTime = in.readString();
            nextMaxScore = in.readString();
            scoreType = in.readString();
            prevScore = in.readString();
            hasScoreRest = in.readString();
            oldOrder = in.readString();
            // The snake_case values start at the 21st string, right after oldOrder, matching the
            // write side.
            id = in.readString() ;
            old_order  = in.readString();
            frame_no  = in.readString();
            car_name = in.readString();
            drive_recorder  = in.readString();
            order_id  = in.readString();
            car_type  = in.readString();
            point_maintain_value_status = in.readString();
            shop_pay_order=in.readString();
            foundation_anarchy=in.readString();
            car_card_no = in.readString();
            from4s = in.readString();
        }

        /**
         * The flags argument is not consulted; every field is written the same way regardless of
         * flags.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match the Parcel constructor one for one: 32 strings, orderId first
            // and from4s last.
            dest.writeString(orderId);
            dest.writeString(hardware);
            dest.writeString(servicePrice);
            dest.writeString(orderStatus);
            dest.writeString(driveLicenceImg);
            dest.writeString(hasLicence);
            dest.writeString(licenceAudit);
            dest.writeString(driveLicenceMsg);
            dest.writeString(carCardNo);
            dest.writeString(driveRecorder);
            dest.writeString(engineNo);
            dest.writeString(frameNo);
            dest.writeString(powerType);
            dest.writeString(carName);
            dest.writeString(nextTime);
            dest.writeString(nextMaxScore);
            dest.writeString(scoreType);
            dest.writeString(prevScore);
            dest.writeString(hasScoreRest);
            dest.writeString(oldOrder);
            dest.writeString(id );
            dest.writeString(old_order  );
            dest.writeString(frame_no  );
            dest.writeString(car_name );
            dest.writeString(drive_recorder );
            dest.writeString(order_id );
            dest.writeString(car_type  );
            dest.writeString(point_maintain_value_status);
            dest.writeString(shop_pay_order);
            dest.writeString(foundation_anarchy );
            dest.writeString(car_card_no);
            dest.writeString(from4s);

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
         * Returns 0 because the entity holds only strings and has no file descriptors to flag.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this by the exact name CREATOR, so it must stay public, static and final.
         * createFromParcel delegates to the Parcel constructor. newArray returns an array of the
         * requested size whose slots are all null.
         */
        public static final Creator<UserCarInfoEntity> CREATOR = new Creator<UserCarInfoEntity>() {
            @Override
            public UserCarInfoEntity createFromParcel(Parcel in) {
                return new UserCarInfoEntity(in);
            }

            @Override
            public UserCarInfoEntity[] newArray(int size) {
                return new UserCarInfoEntity[size];
            }
        };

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
         * Leaves all 32 fields null; values are expected to arrive through setters.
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
         * Fills 22 of the 32 fields. It leaves hardware, oldOrder, from4s and the snake_case
         * duplicates old_order, frame_no, car_name, drive_recorder, order_id, car_type and
         * car_card_no as null. In the parameter list prevScore comes before hasScoreRest, so
         * positional arguments must follow that order even though the assignments below run the
         * other way.
         */
        public UserCarInfoEntity(String orderId, String servicePrice, String orderStatus, String driveLicenceImg, String hasLicence, String licenceAudit, String driveLicenceMsg, String carCardNo, String driveRecorder, String engineNo, String frameNo, String powerType, String carName, String nextTime, String nextMaxScore, String scoreType, String prevScore, String hasScoreRest, String id,String point_maintain_value_status,String shop_pay_order,String foundation_anarchy) {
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
            this.id = id ;
            this.point_maintain_value_status=point_maintain_value_status;
            this.shop_pay_order=shop_pay_order;
            this.foundation_anarchy = foundation_anarchy;

        }
    }
}
