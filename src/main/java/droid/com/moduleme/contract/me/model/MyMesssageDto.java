/*
 * Wraps one message-centre entry. The outer fields describe delivery and read state, and the
 * nested Content holds what is shown and opened.
 */
package droid.com.moduleme.contract.me.model;

/**
 * One message of the message centre: {rowkey, status ("0" unread), sendTime, content{title, ticker, url}}.
 */
public class MyMesssageDto {
    private String rowkey;
    /**
     * Kept as text, so the unread test is a string comparison against "0", not a numeric one.
     */
    private String status;
    private String sendTime;
    /**
     * Null when the entry carried no content, so getTitle or getUrl need a null check on this
     * first.
     */
    private Content content;

    public String getRowkey() {
        return rowkey;
    }

    public String getStatus() {
        return status;
    }

    public String getSendTime() {
        return sendTime;
    }

    public Content getContent() {
        return content;
    }

    public static class Content {
        private String title;
        private String ticker;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getTicker() {
            return ticker;
        }

        public String getUrl() {
            return url;
        }
    }
}
