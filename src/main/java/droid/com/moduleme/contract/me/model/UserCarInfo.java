/*
 * Holds a car-info response envelope with a code, a message and a success value, all as plain
 * text, plus a list of per-car records. Each record is a UserCarInfoEntity with two parallel sets
 * of string fields, one in camelCase and one in snake_case, and several pairs carry the same idea
 * under both spellings but are stored separately. Records implement Parcelable, so they can be
 * written into an Android Parcel and rebuilt through CREATOR, which calls the Parcel constructor.
 * That constructor and writeToParcel must stay in lockstep. Nothing here validates or converts
 * values, and every field is a String that may be null.
 */
package droid.com.moduleme.contract.me.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Only the entries in data can be parceled; the envelope itself does not implement Parcelable.
 */
public class UserCarInfo {

    private String code;
    private String message;
    /**
     * Kept as text rather than a boolean, and nothing in this class interprets it.
     */
    private String success;
    /**
     * Reachable both directly and through getData and setData, and null until set. The list is
     * shared by reference: getData returns this same instance, so changes made through the
     * returned list show up here.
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
     * A single car record. Several fields exist under two spellings, such as frame_no and frameNo,
     * car_name and carName, old_order and oldOrder, drive_recorder and driveRecorder, order_id and
     * orderId, and car_card_no and carCardNo. Each is its own field with its own getter and
     * setter, so writing one never updates its twin.
     */
    public static class UserCarInfoEntity implements Parcelable {

        /**
         * First of the twelve snake_case fields. id is parceled as value 21, right after the 20
         * camelCase values.
         */
        private String id;
        private String old_order;
        private String frame_no;
        private String car_name;
        private String drive_recorder;
        private String order_id;
        private String car_type;
        private String point_maintain_value_status;
        private String shop_pay_order;

        /**
         * Parceled as value 30, just before car_card_no and from4s. It is one of the snake_case
         * fields that the 22-argument constructor also sets.
         */
        private String foundation_anarchy;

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
         * Returns the same static CREATOR instance. The Android framework reads the public static
         * CREATOR field itself, so this getter only offers the same object through a method.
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

        /**
         * from4s is written to and read from the Parcel as the last value, so it survives a
         * Parcel round trip.
         */
        public String getFrom4s() {
            return from4s;
        }

        public void setFrom4s(String from4s) {
            this.from4s = from4s;
        }

        /**
         * Where this field is declared has no effect on parcel order, which is fixed only by
         * writeToParcel and the Parcel constructor.
         */
        private String from4s;

        public String getCar_card_no() {
            return car_card_no;
        }

        public void setCar_card_no(String car_card_no) {
            this.car_card_no = car_card_no;
        }

        /**
         * car_card_no is separate from carCardNo and, like from4s, is parceled after the
         * snake_case group, so it survives a Parcel round trip.
         */
        private String car_card_no;
        /**
         * Parceled as value 1. hardware, declared much further down, takes value 2, ahead of every
         * other camelCase field.
         */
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
         * Value 20, the last of the camelCase group in parcel order. The 22-argument constructor
         * does not set it.
         */
        private String oldOrder;

        /**
         * Must read exactly the 32 strings in the same order writeToParcel writes them. Parcel
         * values carry no names, so inserting, removing or swapping one line shifts every later
         * field into the wrong slot. Any new field has to be added at the same position in both
         * methods.
         */
        protected UserCarInfoEntity(Parcel in) {
            orderId = in.readString();
            // The second slot belongs to hardware, not servicePrice, matching the second
            // writeString in writeToParcel.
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
            // From here on, the twelve snake_case values follow in the same order as the write
            // side from id onward.
            id = in.readString();
            old_order = in.readString();
            frame_no = in.readString();
            car_name = in.readString();
            drive_recorder = in.readString();
            order_id = in.readString();
            car_type = in.readString();
            point_maintain_value_status = in.readString();
            shop_pay_order = in.readString();
            foundation_anarchy = in.readString();
            car_card_no = in.readString();
            // Value 32, the final one. After this read the Parcel position sits just past this
            // entity, which is what lets several entities be read back one after another from the
            // same Parcel.
            from4s = in.readString();
        }

        /**
         * Writes all 32 fields as strings. Parcel.writeString records a null marker for an unset
         * field and readString returns null for it, so unset fields come back as null rather than
         * as empty strings. The flags argument is not used, since every value is a plain String.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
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
            dest.writeString(id);
            dest.writeString(old_order);
            dest.writeString(frame_no);
            dest.writeString(car_name);
            dest.writeString(drive_recorder);
            dest.writeString(order_id);
            dest.writeString(car_type);
            dest.writeString(point_maintain_value_status);
            dest.writeString(shop_pay_order);
            dest.writeString(foundation_anarchy);
            dest.writeString(car_card_no);
            // Final write, paired with the final read of from4s in the Parcel constructor.
            dest.writeString(from4s);
        }

        @Override
        public int describeContents() {
            // Zero because no field holds a file descriptor; every value is a String.
            return 0;
        }

        /**
         * Android's Parcelable contract requires this field to be public, static, final and named
         * CREATOR. createFromParcel delegates to the Parcel constructor, and newArray lets the
         * framework build typed arrays when reading several entities.
         */
        public static final Creator<UserCarInfoEntity> CREATOR = new Creator<UserCarInfoEntity>() {
            @Override
            public UserCarInfoEntity createFromParcel(Parcel in) {
                return new UserCarInfoEntity(in);
            }

            @Override
            public UserCarInfoEntity[] newArray(int size) {
                // Returns an array of nulls of the requested size, which the framework then fills.
                return new UserCarInfoEntity[size];
            }
        };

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
         * hardware has no snake_case twin. Its field is declared below these accessors.
         */
        public String getHardware() {
            return hardware;
        }

        public void setHardware(String hardware) {
            this.hardware = hardware;
        }

        /**
         * Parceled as value 2, between orderId and servicePrice.
         */
        private String hardware;


        public String getHasScoreRest() {
            return hasScoreRest;
        }

        public void setHasScoreRest(String hasScoreRest) {
            this.hasScoreRest = hasScoreRest;
        }

        /**
         * Leaves all 32 fields null until setters fill them. Parceling such an entity and reading
         * it back gives another entity whose fields are all null.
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
         * a String, so arguments passed in the wrong order still compile and land in the wrong
         * fields. The parameter order is also not the parcel order.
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
            // hasScoreRest is assigned before prevScore, the reverse of the parameter list. The
            // order of these plain assignments makes no difference.
            this.hasScoreRest = hasScoreRest;
            this.prevScore = prevScore;
            this.id = id;
            this.point_maintain_value_status = point_maintain_value_status;
            this.shop_pay_order = shop_pay_order;
            this.foundation_anarchy = foundation_anarchy;
        }
    }
}
