/*
 * Holds shared constants: login action names, response codes, a delay length, and server paths,
 * most of which are relative and have no host. Fields are set in text order when the class loads.
 * URL is declared first, so fields such as ASSECT_WIGHTCHACT and WEB_URL that add a path to it are
 * built from its first value. UUID_TEST1 and ip take their values once, at that same moment.
 */
package com.obvetix.muhedakit.util;

import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;

/**
 * 存放引用的Kit中的常量
 */

public class Constant {
    public static final String LOGIN_ACTION_IN = "login_in";
    public static final String LOGIN_ACTION_OUT = "login_out";
    public static final String LOGIN_ACTION_REGIS = "login_regis";

    public static final String WEATHER_KEY = "YOUR_WEATHER_KEY";        //天气接口
    public static final String FIRST_LOAD = "isFirst";
    /**
     * Plain int codes, so they compare against a numeric response code with ==, not against a
     * string.
     */
    public static final int RESPONSE_CODE_200 = 200;
    public static final int RESPONSE_CODE_203 = 203;
    public static final String WE_CHAT_VALIDATE_URL = "/api/debei/subscription/weChatValidate.html";   //微信认证
    public static final String SIGN_IN_URL = "/api/debei/sendSignConsumeScore.html";   //签到
    public static final String SEARCH_FIRST_PAGE_URL = "/api/debei/searchFirstPage";
    public static final String CAR_INFO_QUERY_URL = "/api/debei/carInfo/query.html"; //car
    public static final String CAR_INFO_INSERT_URL = "/api/debei/carInfo/insert.html"; //car
    public static final String ASSECT_URL ="/api/debei/message/getList.html" ;  //消息
    public static final String ASSECT_NOTICE ="/api/debei/message/readNotice.html" ;  //读取
    public static final String ASSECT_EDLNOTICE ="/api/debei/message/delNotice.html" ;  //删除
    public static final String ASSECT_READALL ="/api/debei/message/readAll.html" ;  //全部已读
    public static final String ASSECT_ANDREDLNOTICE ="/api/debei/score/user/score/detail.html" ;  //积分明细
    /**
     * Two seconds given in milliseconds, matching the note that it is a two-second delay.
     */
    public static final int DISPLAY_LENGTH = 2000;                  // 延迟两秒
    public static final String FINISH_SCOREE_XPLAN_TASK="/api/debei/finishScoreExplanTask";  //积分任务完成
    /**
     * Not final, so it can be reassigned at run time. Fields already built from it keep the old
     * prefix.
     */
    public static String URL = "https://passport.example";

    public static  String scoreUrl="http://score.example";   //积分

    public static  String mallurl="https://shop.example";   //商城
    public static  String carUrl5="https://4s.example/";
    public static String WEATHER_URL = "http://apicloud.mob.com";        //天气
    public static String WEATHER_URL_TODAY = "/v1/weather/query";        //天气
    public static String HOME_PAGE_URL = "/api/debei/AppHomeBar.html";
    public static String ASSECT_WIGHT=  "/api/debei/score/user/weight/list.html";

    public static String ASSECT_WIGHT_ADD=  "/api/debei/score/user/weight/add.html";

    /**
     * Joined once when the class loads. For example, setting URL to a new host afterwards leaves
     * this string on the first host.
     */
    public static String ASSECT_WIGHTCHACT=URL+"/api/debei/score/user/weight/line.html?";
    public static String ASSECT_PHONE="/api/debei/scoreConsumptionOrder/scoreExchangeRecharge.html";    //充值
    public static String HOME_EXCHANGE_URL = "/api/debei/score/user/score/exchangeInfo.html";
    public static String HOME_SIGN = "/api/debei/sendSignConsumeScore.html";      //签到
    public static String HOME_GET_INTEGRATION = "/api/debei/score/user/score/receiveConsumption.html";   //领取积分
    public static String LOGIN = "/login/doLogin.html";   //登录
    public static String LOGIN_WX = "/user/binding/detail.html";  //微信登录 绑定
    public static String CHECK_VERSION = "/api/debei//getApkInfo.html";  //检测更新
    public static String WEB_URL = URL+"/api/debei/score/user/weight/explain.html?address=";
    public static String RESITRT =URL+ "/api/debei/score/user/weight/user_protocol.html";
    public static String NAME_XIEYU =URL+ "/api/debei/score/user/weight/explain.html?address=user_protocol";
    public static String ABOUT_ME =URL+ "/api/debei/score/user/weight/explain.html?address=about_us";
    public static String ABOUT_JIAN =URL+ "/api/debei/score/user/weight/explain.html?address=company_profile";
    public static String UUID_TEST = "074406f3-050b-11e6-a700-00163e1c07ba";
    /**
     * Read once when the class loads. If Common.user is null at that moment this stays empty, and
     * a later login does not refresh it.
     */
    public static String UUID_TEST1 = Common.user == null?"" : Common.user.getUuid();
    public static String UUID_TEST_WE = "2e9d356b-ee96-42f7-b6cd-a79c048fdc77";
    /**
     * Computed once when Constant is first used. It holds "" if no non-loopback IPv4 address is
     * found or the lookup throws.
     */
    public static String ip = PhoneUtils.getLocalIpAddress();
}
