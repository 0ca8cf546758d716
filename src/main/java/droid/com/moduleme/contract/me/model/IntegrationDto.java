/*
 * Four totals held as strings with no logic. Each is null until set, and must be parsed before any
 * arithmetic; for example, "12" plus "3" concatenates to "123" instead of adding to 15.
 */
package droid.com.moduleme.contract.me.model;

public class IntegrationDto {

    private String businessScoreCount;
    private String consumptionScoreCount;
    private String subsidySum;
    private String totalSubsidyNum;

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
