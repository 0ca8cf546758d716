/*
 * Holds the data for a message-centre view: three per-category counts and a list of message
 * entries. Each entry is a nested MessageInfoList holding a time, count, title, type and content.
 * Every member is a plain field with a direct getter and setter, with no checks, defaults or
 * conversion, so each value reads null until its setter runs.
 */
package com.example.libbase.oldmodule;

import java.util.List;

public class MessageCenterDto {
    /**
     * The three counts are kept as strings, not numbers, and this class never parses them; a
     * caller that needs arithmetic must parse them itself and handle null or non-numeric text.
     */
    private String logisticsCount;
    private String myAssetCount;
    private String systemNoticeCount;

    /**
     * The setter stores the given list reference itself and the getter returns that same
     * reference, so changes made through either are seen by every holder of it.
     */
    private List<MessageInfoList> messageInfoList;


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

    public List<MessageInfoList> getMessageInfoList() {
        return messageInfoList;
    }

    public void setMessageInfoList(List<MessageInfoList> messageInfoList) {
        this.messageInfoList = messageInfoList;
    }

    /**
     * Each instance is one message entry, and the outer list holds many. The class is static, so
     * it can be created without an outer MessageCenterDto.
     */
    public static class MessageInfoList{
        private String messageInfoTime;
        /**
         * The per-entry count is also a string that is never parsed here, so a value such as "3"
         * stays text.
         */
        private String messageInfoCount;
        private String messageInfoTitle;
        private String messageInfoType ;
        private String messageInfoContent ;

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
