package com.obvetix.contract.task.model;

public class TaskBackInfo {

    //任务点类型
    public static final int PERSONAL_INFORMATION = 1;
    public static final int INTEGRAL_VALUE = 2;
    public static final int SIGN_FIRST_TIME = 3;
    public static final int DAILY_ATTENDANCE = 4;
    public static final int DIYIHH = 5;
    public static final int WEIGHT = 6;
    public static final int VEHICLE_INFORMATION = 7;
    public static final int CREDIT_SESAME = 8;
    public static final int DRIVING_SAFETY_SERVICE = 9;
    public static final int DRIVING_LICENSE = 10;
    public static final int CERTIFICATION = 11;
    public static final int INVITE_FRIENDS = 12;


    public int type;//任务类型
    public boolean isFinish;//是否已完成任务
    public String message;//需要显示的信息
    public TaskBackInfo(int type, boolean isFinish, String message) {
        this.type = type;
        this.isFinish = isFinish;
        this.message = message;
    }

}
