/*
 * A single record with the same six field names as JifenEntity.ScoreRecordListBean, but with
 * symbol as a String. All fields are null until set. origin and integral are declared at the end
 * of the class, after their accessors.
 */
package droid.com.moduleme.contract.me.model;

public class JifensEntity {

    private String createtime;
    private String symbol;
    private String status;
    private String score_name;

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

    private String origin;
    private String integral;

}
