package droid.com.moduleme.contract.me.model;

/**
 * One entry of "logMap" in the points production record: {score_name, score_num, create_time, status}.
 */
public class ScoreProduceEntity {
    private String score_name;
    private String score_num;
    private String create_time;
    private String status;

    public String getScore_name() {
        return score_name;
    }

    public String getScore_num() {
        return score_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getStatus() {
        return status;
    }
}
