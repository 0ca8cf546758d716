package droid.com.moduleme.contract.me.model;

/**
 * Reply of one voucher's detail: code and data{goldNum, insertTime, transferTime}.
 */
public class GoldDetailEntity {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String goldNum;
        private String insertTime;
        private String transferTime;

        public String getGoldNum() {
            return goldNum;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public String getTransferTime() {
            return transferTime;
        }
    }
}
