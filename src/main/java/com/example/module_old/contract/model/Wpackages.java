/*
 * Holds two prompt texts and a list of package entries, each with its times, status, used count
 * and validity days kept as raw strings. The wrapper and the entries only store and return values,
 * with no parsing or validation. Any field never set reads back as null, including the list.
 */
package com.example.module_old.contract.model;

import java.util.List;

public class Wpackages {
    private String welfarePackagePromptInfo;
    private String promptInfo;
    /**
     * The setter keeps the caller's list reference rather than a copy, so outside changes to that
     * list show up here.
     */
    private List<UserWelfarePackageListEntity> userWelfarePackageList;

    public String getWelfarePackagePromptInfo() {
        return welfarePackagePromptInfo;
    }

    public void setWelfarePackagePromptInfo(String welfarePackagePromptInfo) {
        this.welfarePackagePromptInfo = welfarePackagePromptInfo;
    }

    public String getPromptInfo() {
        return promptInfo;
    }

    public void setPromptInfo(String promptInfo) {
        this.promptInfo = promptInfo;
    }

    public List<UserWelfarePackageListEntity> getUserWelfarePackageList() {
        return userWelfarePackageList;
    }

    public void setUserWelfarePackageList(List<UserWelfarePackageListEntity> userWelfarePackageList) {
        this.userWelfarePackageList = userWelfarePackageList;
    }

    /**
     * endTime, insertTime and validityDays stay text. Any date arithmetic or day counting has to
     * parse them first and must cope with null or malformed values.
     */
    public static class UserWelfarePackageListEntity {
        private String endTime;
        private String insertTime;
        private String status;
        private String usedFragment;
        private String validityDays;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public String getUsedFragment() {
            return usedFragment;
        }

        public void setUsedFragment(String usedFragment) {
            this.usedFragment = usedFragment;
        }

        public String getValidityDays() {
            return validityDays;
        }

        public void setValidityDays(String validityDays) {
            this.validityDays = validityDays;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
