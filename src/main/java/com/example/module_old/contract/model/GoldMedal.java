/*
 * Holds two prompt strings and a list of GoldListListEntity records, each carrying status, mark,
 * receive time and number as strings. Neither class validates or converts anything.
 */
package com.example.module_old.contract.model;

import java.util.List;

public class GoldMedal {

    private String goldPromptInfo;
    private String promptInfo;
    /**
     * Null until setGoldList is called; the list is stored and returned as the same reference.
     */
    private List<GoldListListEntity> goldList;

    public List<GoldListListEntity> getGoldList() {
        return goldList;
    }

    public void setGoldList(List<GoldListListEntity> goldList) {
        this.goldList = goldList;
    }

    public String getGoldPromptInfo() {
        return goldPromptInfo;
    }

    public void setGoldPromptInfo(String goldPromptInfo) {
        this.goldPromptInfo = goldPromptInfo;
    }

    public String getPromptInfo() {
        return promptInfo;
    }

    public void setPromptInfo(String promptInfo) {
        this.promptInfo = promptInfo;
    }

    /**
     * Static nested, so entries can be built without a GoldMedal instance.
     */
    public static class GoldListListEntity {

        /**
         * status is a String, so comparisons must use equals rather than ==, and a null check
         * comes first.
         */
        private String status;
        private String mark;
        private String receiveTime;
        private String number;

        public String getReceiveTime() {
            return receiveTime;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
