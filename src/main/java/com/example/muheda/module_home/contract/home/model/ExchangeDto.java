/*
 * Holds what ExchangePresenterImpl parses with Gson from the exchange response's data object: the
 * user's scores and the list of products on offer. Gson matches JSON keys to field names, so a key
 * absent from the response leaves its field null, or 0 for the double.
 */
package com.example.muheda.module_home.contract.home.model;

import java.util.List;

/**
 * 积分兑换实体类
 */
public class ExchangeDto {
    private String userPublicScore;        //公有积分
    /**
     * Unlike userPublicScore this is a double, so the response must carry a number or numeric
     * string here; a non-numeric value makes fromJson throw.
     */
    private double userConsumeScore;     //消费积分
    /**
     * Null when the response has no consumptionInfo key, so check before iterating.
     */
    private List<ConsumptionInfoBean> consumptionInfo;    //兑换信息集合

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
     * One product entry; being static lets Gson create it without an enclosing ExchangeDto
     * instance.
     */
    public static class ConsumptionInfoBean {
        private int id;              //兑换项目ID
        private String productName;  //兑换选择的产品名称
        private String consumeTypeMsg;
        /**
         * The score cost is kept as text, not a number, so it needs parsing before comparison.
         */
        private String scoreNum;
        private String icon;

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
