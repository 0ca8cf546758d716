/*
 * Holds one task's result: its kind, whether it is finished, and a message. The int constants 1 to
 * 12 are the kinds a caller can pass as type. The constructor copies its three arguments and
 * checks none of them.
 */
package com.example.libbase.model;

public class TaskBackInfo {

    /*编号，完成情况，题目*/
    public int type;
    public boolean isFinish;
    public String message;

    /*个人信息*/
    public static final int PERSONAL_INFORMATION = 1;

    /*积分数额*/
    public static final int INTEGRAL_VALUE = 2;

    /*首次签到*/
    public static final int SIGN_FIRST_TIME = 3;

    /*每日签到*/
    public static final int DAILY_ATTENDANCE = 4;

    /*第一次使用汉更灵*/
    public static final int DIYIHH = 5;

    /*权重*/
    public static final int WEIGHT = 6;

    /*车辆信息*/
    public static final int VEHICLE_INFORMATION = 7;

    /*芝麻信用*/
    public static final int CREDIT_SESAME = 8;

    /*行车安全服务*/
    public static final int DRIVING_SAFETY_SERVICE = 9;

    /*驾驶执照*/
    public static final int DRIVING_LICENSE = 10;

    /*平安商城认证*/
    public static final int CERTIFICATION = 11;

    /*邀请朋友*/
    public static final int INVITE_FRIENDS = 12;

    public TaskBackInfo(int type, boolean isFinish, String message) {
        this.type = type;
        this.isFinish = isFinish;
        this.message = message;
    }
}
