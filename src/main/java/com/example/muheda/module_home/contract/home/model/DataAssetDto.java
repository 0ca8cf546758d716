/*
 * Holds the points balances that DataAssetPresenterImp builds with Gson from a response's data
 * object, matching each JSON key to the field of the same name. Every score is kept as a String,
 * so callers must parse it before doing arithmetic, and any key missing from the response leaves
 * its field null.
 */
package com.example.muheda.module_home.contract.home.model;

/**
 *    积分资产实体类
 */
public class DataAssetDto {
    /**
     * userPublicScore : 2
     * userConsumeScore : *****9069
     * userScoreChangeLastWeek : 0
     */

    private String userPublicScore;       //公有积分
    private String userConsumeScore;      //消费积分
    /**
     * Change over the last week, kept as text like the other scores.
     */
    private String userScoreChangeLastWeek;
    /**
     * The lower-case t matters: Gson fills this only from a key spelled exactly usertotalScore, so
     * renaming the field leaves it null.
     */
    private String usertotalScore;        //总积分
    private String userAllScore;          //公有积分+消费积分
    private String userBusinessScore;     //商家积分
    /**
     * Filled from a url key in the same data object when present, otherwise null.
     */
    private  String url;

    public String getUserPublicScore() {
        return userPublicScore;
    }

    public void setUserPublicScore(String userPublicScore) {
        this.userPublicScore = userPublicScore;
    }

    public String getUserConsumeScore() {
        return userConsumeScore;
    }

    public void setUserConsumeScore(String userConsumeScore) {
        this.userConsumeScore = userConsumeScore;
    }

    public String getUserScoreChangeLastWeek() {
        return userScoreChangeLastWeek;
    }

    public void setUserScoreChangeLastWeek(String userScoreChangeLastWeek) {
        this.userScoreChangeLastWeek = userScoreChangeLastWeek;
    }

    public String getUsertotalScore() {
        return usertotalScore;
    }

    public void setUsertotalScore(String usertotalScore) {
        this.usertotalScore = usertotalScore;
    }

    public String getUserAllScore() {
        return userAllScore;
    }

    public void setUserAllScore(String userAllScore) {
        this.userAllScore = userAllScore;
    }

    public String getUserBusinessScore() {
        return userBusinessScore;
    }

    public void setUserBusinessScore(String userBusinessScore) {
        this.userBusinessScore = userBusinessScore;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
