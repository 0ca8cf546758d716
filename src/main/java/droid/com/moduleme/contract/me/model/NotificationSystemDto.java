/*
 * Holds one system notification: send time, type status, message type, and a nested Content with
 * title, body, point data and two link strings. getMessagePoint rebuilds its hint from typeStatus
 * each time it runs, as in MyAssetDto. Everything else is plain storage.
 */
package droid.com.moduleme.contract.me.model;

/**
 * 系统通知 bean
 */
public class NotificationSystemDto {

    private Content content;
    private String sendTime; // 发送时间time
    private String messagePoint; // 提示文案，由 typeStatus 决定
    private String typeStatus; // "0":积分未委托提示，其他:奖励到账提示
    private String messageType; // 值是 messageInfo (message详情)，messageList（列表） messageOneObject（展示）

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * "0" gives the not-yet-entrusted hint, here with longer wording than the MyAssetDto version;
     * any other value, null included, gives the reward-arrived hint. For example, typeStatus "2"
     * returns the reward text. The stored field is overwritten on each call, so a value set
     * through setMessagePoint does not survive a read.
     */
    public String getMessagePoint() {
        if ("0".equals(getTypeStatus())) { // 积分未委托
            messagePoint = "温馨提示：您有积分未委托到点通宝，请完成委托，实现收益。";
        } else {   // 奖励已到账
            messagePoint = "温馨提示：您购买商品本月奖励已到账，请到点通宝查看到账情况";
        }
        return messagePoint;
    }

    public void setMessagePoint(String messagePoint) {
        this.messagePoint = messagePoint;
    }

    public String getTypeStatus() {
        return typeStatus;
    }

    public void setTypeStatus(String typeStatus) {
        this.typeStatus = typeStatus;
    }

    /**
     * Returned as stored; the class does not check it against the three values listed beside the
     * field.
     */
    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    /**
     * A static nested holder that can be built on its own; every field is null until set.
     */
    public static class Content {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        private String messageInfo;

        public String getMessageInfo() {
            return messageInfo;
        }

        public void setMessageInfo(String messageInfo) {
            this.messageInfo = messageInfo;
        }

        private String pointSource;

        public String getPointSource() {
            return pointSource;
        }

        public void setPointSource(String pointSource) {
            this.pointSource = pointSource;
        }

        private String pointCount;

        public String getPointCount() {
            return pointCount;
        }

        public void setPointCount(String pointCount) {
            this.pointCount = pointCount;
        }

        private String goodName;  // 购买积分商品 name

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        private String url; // 跳转

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Held separately from url; nothing in this class chooses between the two links or keeps
         * them in step.
         */
        private String appUrl; // 跳转

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }
    }

}
