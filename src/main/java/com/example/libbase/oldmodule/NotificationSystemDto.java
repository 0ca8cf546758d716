/*
 * Carries one notification message with the same outer shape as MyAssetDto. Its nested Content is
 * larger and also holds an activity title, a summary and an app jump address. getMessagePoint
 * rebuilds its text from typeStatus on every call, so typeStatus must be set first. All other
 * members are plain accessors without checks.
 */
package com.example.libbase.oldmodule;

public class NotificationSystemDto {
    private Content content;


    /**
     * 发送时间
     */
    private String sendTime;

    /**
     * Holds whatever getMessagePoint last produced or setMessagePoint last stored. The getter
     * always replaces this value before returning it.
     */
    private String messagePoint;

    private String messageType;

    private String typeStatus;

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * 根据 typeStatus 生成提示文字："0" 时为未委托提示，其他为到账提示
     */
    public String getMessagePoint() {
        // The comparison tolerates null: null or any string other than exactly "0" falls to the
        // else branch, so a typeStatus of "00" or " 0" gives the second text.
        if ("0".equals(getTypeStatus())) {
            // The "0" text here has one more clause than the matching text in MyAssetDto, so the
            // two classes return different prompts for the same status.
            messagePoint = "温馨提示：您有积分未委托到点通宝，请完成委托，实现收益。";
        } else {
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
     * This Content is separate from MyAssetDto.Content even though its first four fields match, so
     * a change to one nested type does not reach the other.
     */
    public static  class Content{
        /**
         * 积分来源
         */
        private String pointSource;
        /**
         * 积分个数
         */
        private String pointCount;
        /**
         * 积分产品名字
         */
        private String goodName;

        /**
         * url and appUrl are distinct fields, and this class never fills one from the other, so
         * either can be null while the other is set.
         */
        private String url;

        /**
         * 活动消息摘要
         */

        private String messageInfo;

        /**
         * 活动消息标题
         */

        private String title;
        /**
         *app跳转地址
         */
        private String appUrl;

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessageInfo() {
            return messageInfo;
        }

        public void setMessageInfo(String messageInfo) {
            this.messageInfo = messageInfo;
        }

        public String getPointSource() {
            return pointSource;
        }

        public void setPointSource(String pointSource) {
            this.pointSource = pointSource;
        }

        public String getPointCount() {
            return pointCount;
        }

        public void setPointCount(String pointCount) {
            this.pointCount = pointCount;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
