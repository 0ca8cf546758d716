/*
 * Holds a response whose data is a list of card summaries rather than one card, each summary with
 * name, number, code, service type, validity strings and its own service-type list. Accessors only
 * read or write their own field, so empty or null lists pass through unchanged.
 */
package com.obvetix.oldmuheda.mvp.contract.homepageContract.model;

import java.util.List;

public class CardSortEntity {

    private String message;
    private String code;
    /**
     * Null until setData is called; an empty list and a null list are different states that
     * callers must check separately.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Carries a subset of CardDetailEntity.DataBean's fields; store, price, counts and consume
     * records are not held here.
     */
    public static class DataBean {

        /**
         * Both validity times are unparsed strings; nothing here compares them.
         */
        private String effectiveEndTime;
        private String serviceCardName;
        /**
         * serviceType is an int that defaults to 0 when unset.
         */
        private int serviceType;
        private String effectiveStartTime;
        private String serviceCardORCode;
        private String serviceCardNumber;
        /**
         * The getter returns this same list, not a copy, so edits through it change the summary.
         */
        private List<ServeCardServiceTypeListBean> serveCardServiceTypeList;

        public String getServiceCardNumber() {
            return serviceCardNumber;
        }

        public void setServiceCardNumber(String serviceCardNumber) {
            this.serviceCardNumber = serviceCardNumber;
        }

        public String getEffectiveEndTime() {
            return effectiveEndTime;
        }

        public void setEffectiveEndTime(String effectiveEndTime) {
            this.effectiveEndTime = effectiveEndTime;
        }

        public String getServiceCardORCode() {
            return serviceCardORCode;
        }

        public void setServiceCardORCode(String serviceCardORCode) {
            this.serviceCardORCode = serviceCardORCode;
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

        public String getEffectiveStartTime() {
            return effectiveStartTime;
        }

        public void setEffectiveStartTime(String effectiveStartTime) {
            this.effectiveStartTime = effectiveStartTime;
        }

        public List<ServeCardServiceTypeListBean> getServeCardServiceTypeList() {
            return serveCardServiceTypeList;
        }

        public void setServeCardServiceTypeList(List<ServeCardServiceTypeListBean> serveCardServiceTypeList) {
            this.serveCardServiceTypeList = serveCardServiceTypeList;
        }

        /**
         * Same four fields as CardDetailEntity's nested ServeCardServiceTypeListBean but a
         * distinct class, so instances are not interchangeable and converting needs a
         * field-by-field copy.
         */
        public static class ServeCardServiceTypeListBean {

            private String serviceTypeName;
            private boolean serviceTypeIsFree;
            /**
             * Unset values read 0 for the count, false for the free flag and null for name and
             * picture.
             */
            private int serviceTypeSurplusNumber;
            private String serviceTypePic;

            public String getServiceTypeName() {
                return serviceTypeName;
            }

            public void setServiceTypeName(String serviceTypeName) {
                this.serviceTypeName = serviceTypeName;
            }

            /**
             * is-prefixed boolean getter, yielding the doubled name isServiceTypeIsFree.
             */
            public boolean isServiceTypeIsFree() {
                return serviceTypeIsFree;
            }

            public void setServiceTypeIsFree(boolean serviceTypeIsFree) {
                this.serviceTypeIsFree = serviceTypeIsFree;
            }

            public int getServiceTypeSurplusNumber() {
                return serviceTypeSurplusNumber;
            }

            public void setServiceTypeSurplusNumber(int serviceTypeSurplusNumber) {
                this.serviceTypeSurplusNumber = serviceTypeSurplusNumber;
            }

            public String getServiceTypePic() {
                return serviceTypePic;
            }

            public void setServiceTypePic(String serviceTypePic) {
                this.serviceTypePic = serviceTypePic;
            }
        }
    }
}
