/*
 * Holds one asset message: send time, status, message type and a nested Content with point source,
 * point count, goods name and link. getMessagePoint rebuilds its hint text from typeStatus on
 * every call rather than returning the stored value.
 */
package droid.com.moduleme.contract.me.model;

/**
 * 我的资产 data
 */
public class MyAssetDto {

    private String sendTime;  // 消息发送时间
    private String messagePoint;  // 提示文案，由 typeStatus 决定
    private String typeStatus;// "0":积分未委托提示，其他:奖励到账提示
    private Content content;

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * "0" selects the not-yet-entrusted hint, and any other value selects the reward-arrived hint;
     * this includes null or "1". The field is overwritten on each call, so a value given to
     * setMessagePoint is replaced the next time this runs.
     */
    public String getMessagePoint() {
        if ("0".equals(getTypeStatus())) { // 积分未委托
            messagePoint = "温馨提示：您有积分未委托到点通宝，请完成委托。";
        } else {   // 奖励已到账
            messagePoint = "温馨提示：您购买商品本月奖励已到账，请到点通宝查看到账情况";
        }
        return messagePoint;
    }

    /**
     * The stored value lasts only until getMessagePoint is next called.
     */
    public void setMessagePoint(String messagePoint) {
        this.messagePoint = messagePoint;
    }

    public String getTypeStatus() {
        return typeStatus;
    }

    public void setTypeStatus(String typeStatus) {
        this.typeStatus = typeStatus;
    }

    private String messageType;  // 'messageInfo','messageList','messageOneObject'(展示)，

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
     * A static nested holder whose fields are all null until set; the point count stays a string.
     */
    public static class Content {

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
    }
}
