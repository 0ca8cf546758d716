/*
 * Carries the message center summary: three count strings and a list of MessageInfoList entries,
 * each holding time, count, title, type and content strings. Every field is read and written
 * through a direct get/set pair with no conversion. Counts therefore stay exactly as supplied, and
 * the list stays null until setMessageInfoList is called.
 */
package droid.com.moduleme.contract.me.model;

import java.util.List;

/**
 * 消息中心数据
 */
public class MessageCenterDto {

    /**
     * Counts are kept as strings, so a caller that needs arithmetic must parse them. A missing
     * count is null rather than zero.
     */
    private String myAssetCount;  // 我的资产
    private String logisticsCount;  // 物流通知
    private String systemNoticeCount;  // 系统通知

    public String getLogisticsCount() {
        return logisticsCount;
    }

    public void setLogisticsCount(String logisticsCount) {
        this.logisticsCount = logisticsCount;
    }

    public String getMyAssetCount() {
        return myAssetCount;
    }

    public void setMyAssetCount(String myAssetCount) {
        this.myAssetCount = myAssetCount;
    }

    public String getSystemNoticeCount() {
        return systemNoticeCount;
    }

    public void setSystemNoticeCount(String systemNoticeCount) {
        this.systemNoticeCount = systemNoticeCount;
    }

    /**
     * The getter returns this same list reference, so entries a caller adds or removes are visible
     * through the DTO.
     */
    private List<MessageInfoList> messageInfoList;

    public List<MessageInfoList> getMessageInfoList() {
        return messageInfoList;
    }

    public void setMessageInfoList(List<MessageInfoList> messageInfoList) {
        this.messageInfoList = messageInfoList;
    }

    /**
     * Declared static nested, so entries can be created without an enclosing MessageCenterDto
     * instance.
     */
    public static class MessageInfoList {
        private String messageInfoTime;
        private String messageInfoCount;
        private String messageInfoTitle;
        private String messageInfoType;
        private String messageInfoContent;

        public String getMessageInfoTime() {
            return messageInfoTime;
        }

        public void setMessageInfoTime(String messageInfoTime) {
            this.messageInfoTime = messageInfoTime;
        }

        public String getMessageInfoCount() {
            return messageInfoCount;
        }

        public void setMessageInfoCount(String messageInfoCount) {
            this.messageInfoCount = messageInfoCount;
        }

        public String getMessageInfoTitle() {
            return messageInfoTitle;
        }

        public void setMessageInfoTitle(String messageInfoTitle) {
            this.messageInfoTitle = messageInfoTitle;
        }

        public String getMessageInfoType() {
            return messageInfoType;
        }

        public void setMessageInfoType(String messageInfoType) {
            this.messageInfoType = messageInfoType;
        }

        public String getMessageInfoContent() {
            return messageInfoContent;
        }

        public void setMessageInfoContent(String messageInfoContent) {
            this.messageInfoContent = messageInfoContent;
        }
    }
}
