/*
 * Holds the home page answer. It carries sign-in state, unread count and subsidy total as strings,
 * a block of platform totals, and four lists that fill the carousel, safety, life and reward
 * sections. Nested beans mirror the nested JSON objects, and any key missing from the answer
 * leaves its field null, or 0 for int fields.
 */
package com.example.muheda.module_home.contract.home.model;

import java.util.List;

/**
 * 首页实体类 (answer of HOME_PAGE_URL; Gson fills the fields by the JSON keys)
 */
public class HomePageDto {
    /**
     * Compared as text, not parsed, so any value other than "0" or "1" matches neither state.
     */
    private String isSignIn;          //签到状态 "0" 未签到 / "1" 已签到
    private String msgCount;          //未读消息数
    private String totalSubsidyNum;   //补贴总额
    private VirtualDataBean virtualData;
    /**
     * Each list is null, not empty, when its key is absent, so callers check for null before
     * iterating.
     */
    private List<SolidDataBean> solidData;             //轮播图
    private List<DocListBean> docList;                 //安全
    private List<DataLivesBean> dataLives;             //生活
    private List<ConsumptionListBean> consumptionList; //乐贝

    public String getIsSignIn() {
        return isSignIn;
    }

    /**
     * The only setter in the class, so sign-in state is the one field that can change after
     * parsing.
     */
    public void setIsSignIn(String isSignIn) {
        this.isSignIn = isSignIn;
    }

    /**
     * Counts and amounts stay strings, so callers must parse them before any arithmetic.
     */
    public String getMsgCount() {
        return msgCount;
    }

    public String getTotalSubsidyNum() {
        return totalSubsidyNum;
    }

    public VirtualDataBean getVirtualData() {
        return virtualData;
    }

    public List<SolidDataBean> getSolidData() {
        return solidData;
    }

    public List<DocListBean> getDocList() {
        return docList;
    }

    public List<DataLivesBean> getDataLives() {
        return dataLives;
    }

    public List<ConsumptionListBean> getConsumptionList() {
        return consumptionList;
    }

    /**
     * Pairs each total with a ...Sort string; all six are strings, leaving any number handling to
     * the caller.
     */
    public static class VirtualDataBean {
        private String totalUserNum;
        private String totalUserNumSort;
        private String totalUploadNum;
        private String totalUploadNumSort;
        private String totalAmount;
        private String totalAmountSort;

        public String getTotalUserNum() {
            return totalUserNum;
        }

        public String getTotalUserNumSort() {
            return totalUserNumSort;
        }

        public String getTotalUploadNum() {
            return totalUploadNum;
        }

        public String getTotalUploadNumSort() {
            return totalUploadNumSort;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getTotalAmountSort() {
            return totalAmountSort;
        }
    }

    public static class SolidDataBean {
        private String cover;     //图片
        private String link;      //链接
        private String describe;  //标题
        /**
         * An int, so a missing key reads as 0; only the value 2 has a meaning noted here.
         */
        private int linkType;     //2 世界杯页面

        public String getCover() {
            return cover;
        }

        public String getLink() {
            return link;
        }

        public String getDescribe() {
            return describe;
        }

        public int getLinkType() {
            return linkType;
        }
    }

    public static class DocListBean {
        private String icon;
        private String title;
        /**
         * Opened as a page rather than shown as text.
         */
        private String content;   //网页地址

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    public static class DataLivesBean {
        private String appIcon;
        /**
         * A missing key reads as 0, which matches neither noted value.
         */
        private int appType;      //2 微信小程序 / 3 驾驶

        public String getAppIcon() {
            return appIcon;
        }

        public int getAppType() {
            return appType;
        }
    }

    public static class ConsumptionListBean {
        /**
         * The id is numeric and reads as 0 when absent, while scoreCount is text and reads as
         * null.
         */
        private int id;
        private String scoreCount;

        public int getId() {
            return id;
        }

        public String getScoreCount() {
            return scoreCount;
        }
    }
}
