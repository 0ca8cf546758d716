/*
 * Holds unfreeze counters and the details of the last unfreeze, all as strings with no logic. Some
 * fields are declared between accessors; placement does not matter because fields are in scope
 * across the whole class. Each value is null until its setter is called, and no field is derived
 * from another.
 */
package droid.com.moduleme.contract.me.model;

public class JiFen2Entity {
    /**
     * unfreezeCount and unfreezeTotalCount are separate strings, as are lastUnfreezeNum and
     * unfreezeTotalNum. The class keeps no relation between them; each returns only what was set.
     */
    private String unfreezeCount;
    private String lastUnfreezeNum;
    private String unfreezeTotalCount;
    private String lastUnfreezeDate;
    private String unfreezeTotalNum;

    public String getLastUnfreezeScore() {
        return lastUnfreezeScore;
    }

    public void setLastUnfreezeScore(String lastUnfreezeScore) {
        this.lastUnfreezeScore = lastUnfreezeScore;
    }

    /**
     * Declared between methods, together with lastUnfreezeScoreType and lastUnfreezeScoreLevel
     * further down.
     */
    private String lastUnfreezeScore;

    public String getLastUnfreezeScoreType() {
        return lastUnfreezeScoreType;
    }

    public void setLastUnfreezeScoreType(String lastUnfreezeScoreType) {
        this.lastUnfreezeScoreType = lastUnfreezeScoreType;
    }

    private String lastUnfreezeScoreType;

    public String getLastUnfreezeNum() {
        return lastUnfreezeNum;
    }

    public void setLastUnfreezeNum(String lastUnfreezeNum) {
        this.lastUnfreezeNum = lastUnfreezeNum;
    }

    public String getUnfreezeTotalCount() {
        return unfreezeTotalCount;
    }

    public void setUnfreezeTotalCount(String unfreezeTotalCount) {
        this.unfreezeTotalCount = unfreezeTotalCount;
    }

    public String getUnfreezeTotalNum() {
        return unfreezeTotalNum;
    }

    public void setUnfreezeTotalNum(String unfreezeTotalNum) {
        this.unfreezeTotalNum = unfreezeTotalNum;
    }

    public String getUnfreezeCount() {
        return unfreezeCount;
    }

    public void setUnfreezeCount(String unfreezeCount) {
        this.unfreezeCount = unfreezeCount;
    }

    public String getLastUnfreezeScoreLevel() {
        return lastUnfreezeScoreLevel;
    }

    public void setLastUnfreezeScoreLevel(String lastUnfreezeScoreLevel) {
        this.lastUnfreezeScoreLevel = lastUnfreezeScoreLevel;
    }

    private String lastUnfreezeScoreLevel;



    public String getLastUnfreezeDate() {
        return lastUnfreezeDate;
    }

    public void setLastUnfreezeDate(String lastUnfreezeDate) {
        this.lastUnfreezeDate = lastUnfreezeDate;
    }
}
