/*
 * Holds one card-detail response: a message and code string plus a DataBean with the card's name,
 * store, validity times, price, counts and codes, and two nested lists of service types and
 * consumption records. No method does more than return or overwrite its own field, so all checking
 * of values is left to callers.
 */
package com.obvetix.oldmuheda.mvp.contract.homepageContract.model;

import java.util.List;

/**
 * Top-level response object; data is a single DataBean, unlike CardSortEntity where data is a
 * list.
 */
public class CardDetailEntity {

    private String message;
    private DataBean data;
    /**
     * code is a String, so compare it with equals; comparing with == tests identity, not content.
     */
    private String code;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Fields never set keep Java defaults: ints are 0, the price is 0.0, and strings and lists are
     * null.
     */
    public static class DataBean {

        /**
         * effectiveStartTime and effectiveEndTime are raw strings; nothing here parses or orders
         * them, so a start after the end is not detected.
         */
        private String effectiveEndTime;
        /**
         * unfreezePointNum, unfreezeCount and oldOrder are primitive ints, so an absent value
         * reads as 0 and cannot be told apart from an explicit 0.
         */
        private int unfreezePointNum;
        private String serviceCardName;
        private int serviceType;
        private String serviceStoreName;
        private String effectiveStartTime;
        /**
         * Stored as double, so a price like 19.9 is held as the nearest binary fraction; round or
         * format it before display.
         */
        private double serviceCardPrice;
        private int unfreezeCount;
        private String serviceCardORCode;
        private String serviceCardOrderId;
        /**
         * The getters for both lists return the stored list itself, so changes made through a
         * returned list alter this object.
         */
        private List<ServeCardServiceTypeListBean> serveCardServiceTypeList;
        private List<ServeCardConsumeListBean> serveCardConsumeList;
        private int oldOrder;
        private String serviceCardNumber;

        /**
         * Unlike its neighbours, this field and ServiceStorePhone start with a capital letter, so
         * any name-based mapping must use that exact spelling.
         */
        private String ServiceStoreAddress;
        public String getServiceStoreAddress() {
            return ServiceStoreAddress;
        }

        public void setServiceStoreAddress(String ServiceStoreAddress) {
            this.ServiceStoreAddress = ServiceStoreAddress;
        }
        private String ServiceStorePhone;


        public String getServiceCardNumber() {
            return serviceCardNumber;
        }

        public void setServiceCardNumber(String serviceCardNumber) {
            this.serviceCardNumber = serviceCardNumber;
        }

        public int getOldOrder() {
            return oldOrder;
        }

        public void setOldOrder(int oldOrder) {
            this.oldOrder = oldOrder;
        }

        public String getServiceStorePhone() {
            return ServiceStorePhone;
        }

        public void setServiceStorePhone(String ServiceStorePhone) {
            this.ServiceStorePhone = ServiceStorePhone;
        }

        public String getEffectiveEndTime() {
            return effectiveEndTime;
        }

        public void setEffectiveEndTime(String effectiveEndTime) {
            this.effectiveEndTime = effectiveEndTime;
        }

        public int getUnfreezePointNum() {
            return unfreezePointNum;
        }

        public void setUnfreezePointNum(int unfreezePointNum) {
            this.unfreezePointNum = unfreezePointNum;
        }

        public String getServiceCardName() {
            return serviceCardName;
        }

        public void setServiceCardName(String serviceCardName) {
            this.serviceCardName = serviceCardName;
        }

        public int getServiceType() {
            return serviceType;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        public String getServiceStoreName() {
            return serviceStoreName;
        }

        public void setServiceStoreName(String serviceStoreName) {
            this.serviceStoreName = serviceStoreName;
        }

        public String getEffectiveStartTime() {
            return effectiveStartTime;
        }

        public void setEffectiveStartTime(String effectiveStartTime) {
            this.effectiveStartTime = effectiveStartTime;
        }

        public double getServiceCardPrice() {
            return serviceCardPrice;
        }

        public void setServiceCardPrice(double serviceCardPrice) {
            this.serviceCardPrice = serviceCardPrice;
        }

        public int getUnfreezeCount() {
            return unfreezeCount;
        }

        public void setUnfreezeCount(int unfreezeCount) {
            this.unfreezeCount = unfreezeCount;
        }

        public String getServiceCardORCode() {
            return serviceCardORCode;
        }

        public void setServiceCardORCode(String serviceCardORCode) {
            this.serviceCardORCode = serviceCardORCode;
        }

        public String getServiceCardOrderId() {
            return serviceCardOrderId;
        }

        public void setServiceCardOrderId(String serviceCardOrderId) {
            this.serviceCardOrderId = serviceCardOrderId;
        }

        /**
         * Returns null until setServeCardServiceTypeList is called; check for null before
         * iterating.
         */
        public List<ServeCardServiceTypeListBean> getServeCardServiceTypeList() {
            return serveCardServiceTypeList;
        }

        public void setServeCardServiceTypeList(List<ServeCardServiceTypeListBean> serveCardServiceTypeList) {
            this.serveCardServiceTypeList = serveCardServiceTypeList;
        }

        public List<ServeCardConsumeListBean> getServeCardConsumeList() {
            return serveCardConsumeList;
        }

        public void setServeCardConsumeList(List<ServeCardConsumeListBean> serveCardConsumeList) {
            this.serveCardConsumeList = serveCardConsumeList;
        }
        /**
         * One consumption record with a name and a date, both kept as unparsed strings.
         */
        public static class ServeCardConsumeListBean {

            private String consumeName;
            private String consumeDate;

            public String getConsumeName() {
                return consumeName;
            }

            public void setConsumeName(String consumeName) {
                this.consumeName = consumeName;
            }

            public String getConsumeDate() {
                return consumeDate;
            }

            public void setConsumeDate(String consumeDate) {
                this.consumeDate = consumeDate;
            }
        }

        /**
         * One service type on the card: name, picture string, free flag and a remaining count; its
         * fields are declared after the accessors, which has no effect on behaviour.
         */
        public static class ServeCardServiceTypeListBean {
            private String serviceTypeName;

            public String getServiceTypeName() {
                return serviceTypeName;
            }

            public void setServiceTypeName(String serviceTypeName) {
                this.serviceTypeName = serviceTypeName;
            }

            /**
             * Boolean getter uses the is prefix, giving the doubled name isServiceTypeIsFree; an
             * unset flag reads false.
             */
            public boolean isServiceTypeIsFree() {
                return serviceTypeIsFree;
            }

            public void setServiceTypeIsFree(boolean serviceTypeIsFree) {
                this.serviceTypeIsFree = serviceTypeIsFree;
            }

            /**
             * An unset count reads 0, the same as an explicit 0.
             */
            public int getServiceTypeSurplusNumber() {
                return serviceTypeSurplusNumber;
            }

            public void setServiceTypeSurplusNumber(int serviceTypeSurplusNumber) {
                this.serviceTypeSurplusNumber = serviceTypeSurplusNumber;
            }
            /**
             * serviceTypePic is a plain string; nothing here checks its format.
             */
            public String getServiceTypePic() {
                return serviceTypePic;
            }

            public void setServiceTypePic(String serviceTypePic) {
                this.serviceTypePic = serviceTypePic;
            }
            private String serviceTypePic;
            private boolean serviceTypeIsFree;
            private int serviceTypeSurplusNumber;
        }


    }
}
