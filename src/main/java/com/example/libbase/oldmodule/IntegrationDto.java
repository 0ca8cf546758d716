/*
 * Holds four subsidy and score totals as Strings with plain accessors. Being Strings, the fields
 * can carry the non-numeric placeholder text shown in the sample above as well as numbers, so
 * callers must check a value before parsing it.
 */
package com.example.libbase.oldmodule;

/**
 * Description:积分
 */
public class IntegrationDto {

    /**
     subsidySum": "暂无",
     totalSubsidyNum": "暂无",
     businessScoreCount": "暂无",
     consumptionScoreCount": "暂无"

     */
    private String subsidySum;
    private String totalSubsidyNum;
    private String businessScoreCount;
    /**
     * Null until set; nothing here falls back to the placeholder text.
     */
    private String consumptionScoreCount;

    public String getSubsidySum() {
        return subsidySum;
    }

    public void setSubsidySum(String subsidySum) {
        this.subsidySum = subsidySum;
    }

    public String getTotalSubsidyNum() {
        return totalSubsidyNum;
    }

    public void setTotalSubsidyNum(String totalSubsidyNum) {
        this.totalSubsidyNum = totalSubsidyNum;
    }

    public String getBusinessScoreCount() {
        return businessScoreCount;
    }

    public void setBusinessScoreCount(String businessScoreCount) {
        this.businessScoreCount = businessScoreCount;
    }

    public String getConsumptionScoreCount() {
        return consumptionScoreCount;
    }

    public void setConsumptionScoreCount(String consumptionScoreCount) {
        this.consumptionScoreCount = consumptionScoreCount;
    }
}
