/*
 * Holds the reward list reply as read-only getters with no setters. Callers check code or message,
 * then walk the DataBean entries in data.
 */
package droid.com.moduleme.contract.me.model;

import java.util.List;

/**
 * Reply of the reward list: code, message and data[]{id, number, mark (0-7), status (0-3), insertM (month), insertT (time)}.
 */
public class MedalListEntity {
    private String code;
    private String message;
    /**
     * Stays null, not empty, unless something fills it, so callers check before iterating.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id, mark and status are ints and read 0 when missing. number, insertM and insertT read
         * null.
         */
        private int id;
        private String number;
        private int mark;
        private int status;
        private String insertM;
        private String insertT;

        public int getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public int getMark() {
            return mark;
        }

        public int getStatus() {
            return status;
        }

        public String getInsertM() {
            return insertM;
        }

        public String getInsertT() {
            return insertT;
        }
    }
}
