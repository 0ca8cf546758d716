/*
 * Holds one points-record entry; IRecordContract's view receives a list of these. Field names
 * follow the snake_case keys shown in the sample above, and every value, amounts and times
 * included, is kept as a String.
 */
package com.example.muheda.module_home.contract.home.model;

/**
 * 积分记录实体类
 */
public class RecordDto {
    /**
     * score_num : 1.00000
     * consume_status : 获得
     */

    private String mobile;               //手机号
    /**
     * Kept as text such as "1.00000", so it must be parsed before any arithmetic or numeric
     * comparison.
     */
    private String score_num;            //积分数量
    private String create_time;          //创建时间
    private String consume_status;       //兑换状态
    private String month_time;           //时间截取((月份+日期))
    private  String product_title;       //产品名称

    public String getProduct_title() {
        return product_title;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public String getMonth_time() {
        return month_time;
    }

    public void setMonth_time(String month_time) {
        this.month_time = month_time;
    }

    public String getScore_num() {
        return score_num;
    }

    public void setScore_num(String score_num) {
        this.score_num = score_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getConsume_status() {
        return consume_status;
    }

    public void setConsume_status(String consume_status) {
        this.consume_status = consume_status;
    }
}
