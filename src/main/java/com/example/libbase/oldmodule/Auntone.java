/*
 * Holds one user's profile and subsidy figures as Strings, each with a plain getter and setter:
 * nickname, agreement order count, picture, real name, total subsidy, subsidy note, phone and a
 * consumption score count. Nothing is validated or converted, and any field not set stays null.
 */
package com.example.libbase.oldmodule;

/**
 * @ClassName: Auntone
 */
public class Auntone {
    /**
     nickName	昵称
     agreementOrderNum	协议单数
     userPic	用户图片
     trueName	真实姓名
     totalSubsidyNum	总补助数额
     subsidyPrompt	补助说明
     mobile	电话
     */
    private String nickName;
    private String agreementOrderNum;

    public String getConsumptionScoreCount() {
        return consumptionScoreCount;
    }

    public void setConsumptionScoreCount(String consumptionScoreCount) {
        this.consumptionScoreCount = consumptionScoreCount;
    }

    /**
     * Declared after its accessors and missing from the field list above; otherwise it is handled
     * like the other fields.
     */
    private String consumptionScoreCount;
    private String userPic;
    private String trueName;
    private String totalSubsidyNum;
    private String subsidyPrompt;
    /**
     * Stored as a String, so any format, such as leading zeros or a plus sign, is kept exactly as
     * given.
     */
    private String mobile;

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
