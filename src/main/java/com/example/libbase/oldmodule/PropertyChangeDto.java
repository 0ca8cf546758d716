/*
 * Carries a points summary: last week's and this week's totals, a proportion, a link and a list of
 * detail rows. Each detail row records an id, an amount, a creation time and a grant source. Every
 * member is a direct accessor, and nothing is computed here.
 */
package com.example.libbase.oldmodule;

import java.util.List;

public class PropertyChangeDto {
    /**
     * Primitive doubles read 0.0 when never set, so a real zero cannot be told apart from a
     * missing value.
     */
    private double scoreLastWeek;
    private double scoreThisWeek;
    /**
     * The proportion is stored as supplied and is not derived from the two weekly totals. If
     * either total changes, this field must be updated separately.
     */
    private double scoreProportion;
    private String scoreUrl;
    private List<ScoreDetailListBean> scoreDetailList;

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

    public List<ScoreDetailListBean> getScoreDetailList() {
        return scoreDetailList;
    }

    public void setScoreDetailList(List<ScoreDetailListBean> scoreDetailList) {
        this.scoreDetailList = scoreDetailList;
    }

    /**
     * Each instance is one detail row. Its accessors keep the underscore spelling of the fields,
     * as in getScore_count.
     */
    public static class ScoreDetailListBean {
        private int id;
        private double score_count;
        /**
         * create_time is a String here, whereas ScoreInfo keeps create_time as a long, so code
         * moving times between the two must convert.
         */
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
