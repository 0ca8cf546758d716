/*
 * A message record holding send time, status and type strings plus a nested Content object with
 * order, device and point details. Content is a static nested class, so it is built on its own and
 * attached with setContent. getContent returns null until that call, so callers check it before
 * reading any of its fields. Every value is a string, including pointCount, so numeric use needs
 * parsing by the caller.
 */
package droid.com.moduleme.contract.me.model;

public class DrivingSafeDto {

    private String sendTime;
    private String typeStatus;
    private String messageType;
    /**
     * Null until setContent is called; the same reference is returned by getContent with no copy.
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
     * Independent of any DrivingSafeDto instance. Its fields stay null until set, and no field is
     * derived from another.
     */
    public static class Content {

        private String deviceType;
        private String serverCode;
        private String deviceId;
        private String paymentNumber;
        private String oldOrder;
        /**
         * Point count kept as a string, for example "10", so it must be parsed before any
         * arithmetic.
         */
        private String pointCount;
        private String orderNumber;

        private String pointMaintainValueStatus;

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

        //锁客后商城下单的trans
        private String shopPayOrder;

        public String getShopPayOrder() {
            return shopPayOrder;
        }

        public void setShopPayOrder(String shopPayOrder) {
            this.shopPayOrder = shopPayOrder;
        }
    }
}
