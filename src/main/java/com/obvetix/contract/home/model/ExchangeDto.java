/*
 * Models the exchange-screen response that ExchangePresenterImpl deserializes with Gson: the
 * user's scores plus a list of exchangeable items, each a ConsumptionInfoBean. Gson matches JSON
 * keys to these field names, builds the nested list from the field's generic type, and leaves
 * missing keys at null or 0.
 */
package com.obvetix.contract.home.model;

import java.util.List;

public class ExchangeDto {

    private String userPublicScore;
    /**
     * Unlike userPublicScore, this is a primitive double, so a missing key leaves 0.0 rather than
     * null.
     */
    private double userConsumeScore;
    private List<ConsumptionInfoBean> consumptionInfo;

    public String getUserPublicScore() {
        return userPublicScore;
    }

    public void setUserPublicScore(String userPublicScore) {
        this.userPublicScore = userPublicScore;
    }

    public double getUserConsumeScore() {
        return userConsumeScore;
    }

    public void setUserConsumeScore(double userConsumeScore) {
        this.userConsumeScore = userConsumeScore;
    }

    public List<ConsumptionInfoBean> getConsumptionInfo() {
        return consumptionInfo;
    }

    public void setConsumptionInfo(List<ConsumptionInfoBean> consumptionInfo) {
        this.consumptionInfo = consumptionInfo;
    }

    /**
     * A static nested class, so each item can be built without an enclosing ExchangeDto instance;
     * there is one per entry in consumptionInfo.
     */
    public static class ConsumptionInfoBean {

        private String consumeTypeMsg;
        private String icon;
        private String scoreNum;
        /**
         * A primitive int, so an entry without an id deserializes as 0.
         */
        private int id;
        private String productName;


        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getConsumeTypeMsg() {
            return consumeTypeMsg;
        }

        public void setConsumeTypeMsg(String consumeTypeMsg) {
            this.consumeTypeMsg = consumeTypeMsg;
        }

        public String getScoreNum() {
            return scoreNum;
        }

        public void setScoreNum(String scoreNum) {
            this.scoreNum = scoreNum;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }

}
