/*
 * Wraps a single DataBean holding one riding record: creation, start and end times as longs, user
 * and service ids, mileage and calorie as ints, hours and average velocity as doubles, and an id
 * typed as Object. Both classes are plain holders with no parsing, checks or derived values.
 */
package com.example.module_old.contract.model;

public class BikespEnity {

    /**
     * Null until setData is called; getData then returns the same DataBean reference the setter
     * stored.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be built on its own without an enclosing BikespEnity
     * instance.
     */
    public static class DataBean {

        /**
         * Typed as Object, so the stored value keeps whatever runtime type was assigned, and
         * callers must check that type before casting.
         */
        private Object id;
        /**
         * These three time fields are long, so values above 2,147,483,647 fit, which an int field
         * could not hold.
         */
        private long createtime;
        private int userId;
        private long ridingStartTime;
        private long ridingEndTime;
        /**
         * Primitive fields default to 0 or 0.0 when unset, and that reads the same as an explicit
         * zero.
         */
        private int mileage;
        private double ridingHour;
        private double averageVelocity;
        private int calorie;
        private int serviceId;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public long getRidingStartTime() {
            return ridingStartTime;
        }

        public void setRidingStartTime(long ridingStartTime) {
            this.ridingStartTime = ridingStartTime;
        }

        public long getRidingEndTime() {
            return ridingEndTime;
        }

        public void setRidingEndTime(long ridingEndTime) {
            this.ridingEndTime = ridingEndTime;
        }

        public int getMileage() {
            return mileage;
        }

        public void setMileage(int mileage) {
            this.mileage = mileage;
        }

        public double getRidingHour() {
            return ridingHour;
        }

        public void setRidingHour(double ridingHour) {
            this.ridingHour = ridingHour;
        }

        public double getAverageVelocity() {
            return averageVelocity;
        }

        public void setAverageVelocity(double averageVelocity) {
            this.averageVelocity = averageVelocity;
        }

        public int getCalorie() {
            return calorie;
        }

        public void setCalorie(int calorie) {
            this.calorie = calorie;
        }

        public int getServiceId() {
            return serviceId;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }
    }

}
