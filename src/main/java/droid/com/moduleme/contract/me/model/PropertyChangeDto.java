/*
 * Holds a score change summary: last week's and this week's totals, a proportion, a link, and a
 * list of ScoreDetailListBean rows. Each row has an id, an amount, a creation time and a source.
 * All values are stored and returned unchanged.
 */
package droid.com.moduleme.contract.me.model;

import java.util.List;

/**
 * 积分变动提示
 */
public class PropertyChangeDto {

    /**
     * Doubles default to 0.0, so an unset total reads as zero, not as missing.
     */
    private double scoreLastWeek;
    private double scoreThisWeek;
    /**
     * Held as supplied; nothing here computes it from the two weekly totals, so it can disagree
     * with them.
     */
    private double scoreProportion;
    private String scoreUrl;

    public double getScoreLastWeek() {
        return scoreLastWeek;
    }

    public void setScoreLastWeek(double scoreLastWeek) {
        this.scoreLastWeek = scoreLastWeek;
    }

    public double getScoreThisWeek() {
        return scoreThisWeek;
    }

    public void setScoreThisWeek(double scoreThisWeek) {
        this.scoreThisWeek = scoreThisWeek;
    }

    public double getScoreProportion() {
        return scoreProportion;
    }

    public void setScoreProportion(double scoreProportion) {
        this.scoreProportion = scoreProportion;
    }

    public String getScoreUrl() {
        return scoreUrl;
    }

    public void setScoreUrl(String scoreUrl) {
        this.scoreUrl = scoreUrl;
    }

    /**
     * Null until set. The getter hands back the same list, so edits a caller makes show through
     * the DTO.
     */
    private List<ScoreDetailListBean> scoreDetailList;

    public List<ScoreDetailListBean> getScoreDetailList() {
        return scoreDetailList;
    }

    public void setScoreDetailList(List<ScoreDetailListBean> scoreDetailList) {
        this.scoreDetailList = scoreDetailList;
    }

    /**
     * Rows use underscore names for both fields and accessors. id is an int and score_count a
     * double, so an unset row reads 0 and 0.0.
     */
    public static class ScoreDetailListBean {
        private int id;
        private double score_count;
        private String create_time;
        private String grant_source;

        public String getGrant_source() {
            return grant_source;
        }

        public void setGrant_source(String grant_source) {
            this.grant_source = grant_source;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getScore_count() {
            return score_count;
        }

        public void setScore_count(double score_count) {
            this.score_count = score_count;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
