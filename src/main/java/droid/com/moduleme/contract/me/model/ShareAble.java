/*
 * Holds the invitation share reply, with the link, title and body in the nested DataBean.
 */
package droid.com.moduleme.contract.me.model;

/**
 * Reply of the invitation share content: code and data{shareUrl, shareTitle, shareContent}.
 */
public class ShareAble {
    private String code;
    /**
     * Null until filled, so check it before reading shareUrl and the other fields.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String shareUrl;
        private String shareTitle;
        private String shareContent;

        public String getShareUrl() {
            return shareUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }
    }
}
