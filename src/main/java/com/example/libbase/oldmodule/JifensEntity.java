/*
 * Holds one score record as Strings with plain accessors: creation time, sign, status, title,
 * origin and amount. It has the same fields as JifenEntity.ScoreRecordListBean, but the two are
 * unrelated types, so converting one to the other means copying each field.
 */
package com.example.libbase.oldmodule;

/**
 * @ClassName: JifensEntity
 */
public class JifensEntity {

    /**
     *  createtime	创建时间
     symbol	积分类型
     status	类型
     score_name	内容
     origin	来源
     integral	总积分
     */
    private String createtime;
    /**
     * Kept as text, so a sign such as "+" stays separate from the amount in integral.
     */
    private String symbol;
    private String status;
    private String score_name;
    private String origin;
    private String integral;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getScore_name() {
        return score_name;
    }

    public void setScore_name(String score_name) {
        this.score_name = score_name;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
}
