/*
 * Holds user profile and subsidy figures as strings: nickname, true name, mobile, picture,
 * agreement order count, total subsidy, a subsidy prompt and a consumption score count. It only
 * has getters and setters with no checks, so each value is null until set and numeric ones must be
 * parsed before use.
 */
package droid.com.moduleme.contract.me.model;

public class Auntone {

    /**
     * nickName and trueName are separate fields; setting one does not change the other.
     */
    private String nickName;
    /**
     * Held as text, so a value such as "3" stays a string until a caller parses it.
     */
    private String agreementOrderNum;
    private String totalSubsidyNum;
    private String subsidyPrompt;
    private String userPic;
    private String trueName;

    private String mobile;

    private String consumptionScoreCount;

    public String getConsumptionScoreCount() {
        return consumptionScoreCount;
    }

    public void setConsumptionScoreCount(String consumptionScoreCount) {
        this.consumptionScoreCount = consumptionScoreCount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAgreementOrderNum() {
        return agreementOrderNum;
    }

    public void setAgreementOrderNum(String agreementOrderNum) {
        this.agreementOrderNum = agreementOrderNum;
    }


    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }


    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }


    public String getTotalSubsidyNum() {
        return totalSubsidyNum;
    }

    public void setTotalSubsidyNum(String totalSubsidyNum) {
        this.totalSubsidyNum = totalSubsidyNum;
    }


    public String getSubsidyPrompt() {
        return subsidyPrompt;
    }

    public void setSubsidyPrompt(String subsidyPrompt) {
        this.subsidyPrompt = subsidyPrompt;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
