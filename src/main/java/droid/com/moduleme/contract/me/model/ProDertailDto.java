/*
 * Holds the points change reply: a code plus a list of entries, each read through getters only.
 */
package droid.com.moduleme.contract.me.model;

import java.util.List;

/**
 * Reply of the points change list: code and data[]{score_count, create_time, grant_source, score_type, month_time}.
 */
public class ProDertailDto {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * All five fields are Strings, score_count included, so any sum or sort by amount needs
         * the caller to parse them. The underscore names follow the reply's keys.
         */
        private String score_count;
        private String create_time;
        private String grant_source;
        private String score_type;
        private String month_time;

        public String getScore_count() {
            return score_count;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getGrant_source() {
            return grant_source;
        }

        public String getScore_type() {
            return score_type;
        }

        public String getMonth_time() {
            return month_time;
        }
    }
}
