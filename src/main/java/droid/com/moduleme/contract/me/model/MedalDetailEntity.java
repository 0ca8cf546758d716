/*
 * Carries one reward's detail as read-only getters over private fields that have no setters. The
 * code and the nested DataBean come from the same reply, and getData returns null if nothing
 * filled the field.
 */
package droid.com.moduleme.contract.me.model;

/**
 * Reply of one reward's detail: code and data{number, mark (0-7), status (0-3), receiveTime, transferTime}.
 */
public class MedalDetailEntity {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String number;
        /**
         * mark and status are plain ints, so a missing value reads as 0, not as absent. The String
         * fields read null instead.
         */
        private int mark;
        private int status;
        private String receiveTime;
        private String transferTime;

        public String getNumber() {
            return number;
        }

        public int getMark() {
            return mark;
        }

        public int getStatus() {
            return status;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public String getTransferTime() {
            return transferTime;
        }
    }
}
