/*
 * Holds one message with a send time, a status, a message type and a nested Content carrying
 * device, order, payment and point details, matching the sample above. Every leaf value is a
 * String, including those the sample shows as numbers, and the accessors only store and return.
 * Content is a static nested class, so it can be built and filled on its own before setContent.
 */
package com.example.libbase.oldmodule;

public class DrivingSafeDto {

    /**
     * sendTime : 1535449536335
     * typeStatus : successPayUse
     * messageType : pointToOld
     * content : {"deviceType":"dvip","serverCode":"CLOUD_POINT_22","deviceId":"10000052","paymentNumber":"15354493145470205","pointCount":0,"oldOrder":"456","orderNumber":"15354493145470205","pointMaintainValueStatus":0,"shopPayOrder":"P15354493145470205"}
     */

    private String sendTime;
    private String typeStatus;
    private String messageType;
    /**
     * Null until setContent is called, so callers reading nested values should check it first.
     */
    private Content content;

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getTypeStatus() {
        return typeStatus;
    }

    public void setTypeStatus(String typeStatus) {
        this.typeStatus = typeStatus;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * Nine String fields holding device, server code, payment, order and point data. No field is
     * derived from or checked against another.
     */
    public static class Content {
        /**
         * deviceType : dvip
         * serverCode : CLOUD_POINT_22
         * deviceId : 10000052
         * paymentNumber : 15354493145470205
         * pointCount : 0
         * oldOrder : 456
         * orderNumber : 15354493145470205
         * pointMaintainValueStatus : 0
         * shopPayOrder : P15354493145470205
         */

        private String deviceType;
        private String serverCode;
        private String deviceId;
        private String paymentNumber;
        /**
         * The sample shows 0 for this field and for pointMaintainValueStatus, but both are
         * Strings. Reading them as numbers needs parsing, which fails on non-numeric text.
         */
        private String pointCount;
        private String oldOrder;
        /**
         * In the sample, orderNumber and paymentNumber hold the same value and shopPayOrder is
         * that value with a leading P. Nothing here keeps the three in step.
         */
        private String orderNumber;
        private String pointMaintainValueStatus;
        private String shopPayOrder;

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getServerCode() {
            return serverCode;
        }

        public void setServerCode(String serverCode) {
            this.serverCode = serverCode;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getPaymentNumber() {
            return paymentNumber;
        }

        public void setPaymentNumber(String paymentNumber) {
            this.paymentNumber = paymentNumber;
        }

        public String getPointCount() {
            return pointCount;
        }

        public void setPointCount(String pointCount) {
            this.pointCount = pointCount;
        }

        public String getOldOrder() {
            return oldOrder;
        }

        public void setOldOrder(String oldOrder) {
            this.oldOrder = oldOrder;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getPointMaintainValueStatus() {
            return pointMaintainValueStatus;
        }

        public void setPointMaintainValueStatus(String pointMaintainValueStatus) {
            this.pointMaintainValueStatus = pointMaintainValueStatus;
        }

        public String getShopPayOrder() {
            return shopPayOrder;
        }

        public void setShopPayOrder(String shopPayOrder) {
            this.shopPayOrder = shopPayOrder;
        }
    }
}
