/*
 * Describes one asset message: a send time, a message type, a status flag and a nested Content
 * holding the points source, points count, product name and a link. Only getMessagePoint does more
 * than return a stored value: it derives its text from typeStatus, so typeStatus must be set
 * before that getter is read. All other members are plain accessors with no checks.
 */
package com.example.libbase.oldmodule;

public class MyAssetDto {
    private String sendTime;
    private String messagePoint;

    private String messageType;

    private Content content;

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
        // Calling equals on the literal "0" keeps a null typeStatus from throwing. Null, "1" or
        // any value other than exactly "0" takes the second branch.
        if ("0".equals(getTypeStatus())) {
            // Each call overwrites the field, so a value given to setMessagePoint is lost the next
            // time the getter runs. For example, setMessagePoint("x") followed by
            // getMessagePoint() returns one of the two fixed texts, not "x".
            messagePoint = "温馨提示：您有积分未委托到点通宝，请完成委托。";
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
     * Static nested holder for the points details. Its fields are strings with no parsing, so a
     * pointCount of "10" stays text.
     */
    public static class Content{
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

        private String url;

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
