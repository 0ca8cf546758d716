/*
 * Holds one response with message, code and a DataBean pairing an int consume id with a list of
 * per-service-type detail rows. Each detail row carries a name, picture string, free flag and a
 * count named serviceTypeNumber, where the detail and sort entities use serviceTypeSurplusNumber.
 * Accessors only read or write their own field.
 */
package com.obvetix.oldmuheda.mvp.contract.homepageContract.model;

import java.util.List;

public class CardPullDataEntity {

    private DataBean data;
    private String message;
    private String code;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static class DataBean {

        /**
         * An int, so an absent id reads 0, and values beyond 2,147,483,647 cannot be held.
         */
        private int serveCardConsumeId;
        private List<ServeCardConsumeDetailsListBean> serveCardConsumeDetailsList;

        public int getServeCardConsumeId() {
            return serveCardConsumeId;
        }

        public void setServeCardConsumeId(int serveCardConsumeId) {
            this.serveCardConsumeId = serveCardConsumeId;
        }

        /**
         * Returns the stored list itself, or null if never set; changes made through it alter this
         * object.
         */
        public List<ServeCardConsumeDetailsListBean> getServeCardConsumeDetailsList() {
            return serveCardConsumeDetailsList;
        }

        public void setServeCardConsumeDetailsList(List<ServeCardConsumeDetailsListBean> serveCardConsumeDetailsList) {
            this.serveCardConsumeDetailsList = serveCardConsumeDetailsList;
        }

        /**
         * A separate type from the service-type beans in the other entities, so rows cannot be
         * passed between them without copying each field.
         */
        public static class ServeCardConsumeDetailsListBean {

            private String serviceTypePic;
            private String serviceTypeName;
            private int serviceTypeNumber;
            /**
             * Defaults to false, and serviceTypeNumber to 0, when unset.
             */
            private boolean serviceTypeIsFree;

            public String getServiceTypeName() {
                return serviceTypeName;
            }

            public void setServiceTypeName(String serviceTypeName) {
                this.serviceTypeName = serviceTypeName;
            }

            public int getServiceTypeNumber() {
                return serviceTypeNumber;
            }

            public void setServiceTypeNumber(int serviceTypeNumber) {
                this.serviceTypeNumber = serviceTypeNumber;
            }

            public boolean isServiceTypeIsFree() {
                return serviceTypeIsFree;
            }

            public void setServiceTypeIsFree(boolean serviceTypeIsFree) {
                this.serviceTypeIsFree = serviceTypeIsFree;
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
