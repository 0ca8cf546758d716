/*
 * Holds the data-asset scores that DataAssetPresenterImp builds from the response JSON with Gson
 * and passes to its view. Every field is a String, so numbers arrive as text, and any key absent
 * from the response stays null.
 */
package com.obvetix.contract.home.model;

public class DataAssetDto {
    private String userPublicScore;

    private String userConsumeScore;

    private String userScoreChangeLastWeek;

    /**
     * Gson's default naming matches field names to JSON keys exactly, so this reads the key
     * usertotalScore with a lowercase t; renaming the field would stop it being filled.
     */
    private String usertotalScore;

    private String userAllScore;

    private String userBusinessScore;

    /**
     * Also populated from the response, under the key url.
     */
    private String url;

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
