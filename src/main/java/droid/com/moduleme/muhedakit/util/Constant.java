/*
 * Shared constants: preference keys, response codes, service hosts and endpoint paths. Most paths
 * are relative and start with a slash, so callers join them to a host. A few values are built by
 * concatenating URL at class initialization. Those keep the host URL held at class load, even
 * though URL is non-final and can later be reassigned.
 */
package droid.com.moduleme.muhedakit.util;

public class Constant {

    public static final String IS_PRE_LANDING = "isPreLanding";

    public static final String FIRST_LOAD = "isFirst";

    public static final String LOCATION_BAIDU = "location";

    /**
     * Plain integer codes kept as named constants so response handling compares against one shared
     * value.
     */
    public static final int RESPONSE_CODE_200=200;
    public static final int RESPONSE_CODE_203=203;
    public static final int DISPLAY_LENGTH = 2000;

    public static final String  WEATHER_KEY = "YOUR_WEATHER_KEY";
    /***
     * URL链接
     */
    public static String URL = "https://passport.vendor.example";
    /**
     * Host fields are non-final and can be reassigned at runtime, unlike the final path constants.
     */
    public static String scoreUrl = "http://center.points.example";
    /**
     * 积分商城
     */
    public static String mallurl = "https://shop.vendor.example";

    public static String carUrl5 = "https://4s.vendor.example";
    public static String WEATHER_URL = "http://apicloud.mob.com";
    /**
     * Relative path with no host of its own.
     */
    public static String WEATHER_URL_TODAY = "/v1/weather/query";
    /***
     * 首页链接
     */
    public static String HOME_PAGE_URL = "/api/debei/AppHomeBar.html";
    /***
     * 积分明细url
     */
    public static String ASSECT_WIGHT = "/api/debei/score/user/weight/list.html";
    /***
     * 积分兑换
     */
    public static String ASSECT_WIGHT_ADD = "/api/debei/score/user/weight/add.html";
    /**
     * 放在最后 拼
     */
    public static String ASSECT_WIGHTCHACT = URL + "/api/debei/score/user/weight/line.html?";
    /**
     * Relative endpoint paths; each needs a host prefix from the caller.
     */
    public static final String CAR_INFO_INSERT_URL = "/api/debei/carInfo/insert.html";
    public static final String CAR_INFO_QUERY_URL = "/api/debei/carInfo/query.html";
    public static final String ASSECT_URL = "/api/debei/message/getList.html";
    public static final String ASSECT_NOTICE = "/api/debei/message/readNotice.html";
    public static final String ASSECT_EDLNOTICE = "/api/debei/message/delNotice.html";
    public static final String ASSECT_READALL = "/api/debei/message/readAll.html";
    public static final String ASSECT_ANDREDLNOTICE = "/api/debei/score/user/score/detail.html";
    /**
     * Same path as HOME_SIGN, so both names reach one endpoint.
     */
    public static final String SIGN_IN_URL = "/api/debei/sendSignConsumeScore.html";
    public static final String WE_CHAT_VALIDATE_URL = "/api/debei/subscription/weChatValidate.html";
    /**
     * Ends with "address=", so the caller appends the page name; URL is copied in once at class
     * load.
     */
    public static String WEB_URL = URL + "/api/debei/score/user/weight/explain.html?address=";
    /**
     * 兑换话费
     */
    public static String ASSECT_PHONE = "/api/debei/scoreConsumptionOrder/scoreExchangeRecharge.html";
    /**
     * 积分兑换信息
     */
    public static String HOME_EXCHANGE_URL = "/api/debei/score/user/score/exchangeInfo.html";
    /**
     * 首页 签到链接
     */
    public static String HOME_SIGN = "/api/debei/sendSignConsumeScore.html";
    /**
     * 首页 领取积分
     */
    public static String HOME_GET_INTEGRATION = "/api/debei/score/user/score/receiveConsumption.html";

    /**
     * 登录入口
     */
    public static String LOGIN = "/login/doLogin.html";
    /**
     * 微信绑定
     */
    public static String LOGIN_WX = "/user/binding/detail.html";
    /**
     * 版本检测
     */
    public static String CHECK_VERSION = "/api/debei//getApkInfo.html";
    /**
     * 用户注册协议
     */
    public static String RESITRT = URL + "/api/debei/score/user/weight/user_protocol.html";
    /**
     * Same explain page as WEB_URL, with the address parameter already filled in.
     */
    public static String NAME_XIEYU = URL + "/api/debei/score/user/weight/explain.html?address=user_protocol";//这里显示用户协议
    /**
     * 关于我们
     */
    public static String ABOUT_ME = URL + "/api/debei/score/user/weight/explain.html?address=about_us";

    /**
     * Ends with "?", so callers append the whole query string.
     */
    public static final String JIEFEN_DETAIL= URL + "/api/debei/score/user/weight/explain.html?";
    /**
     * 公司简介
     */
    public static String ABOUT_JIAN = URL + "/api/debei/score/user/weight/explain.html?address=company_profile";

    /***
     *  世界杯 一家两份与你同在链接
     */
    public static String WORLD_CUP= "/api/debei/worldcupShareSign.html";

    public static String UUID_TEST = "00000000-0000-0000-0000-000000000000";
    public static String UUID_TEST_WE = "00000000-0000-0000-0000-000000000001";

    /****
     * 完成积分任务链接
     */
    public static final String FINISH_SCOREE_XPLAN_TASK = "/api/debei/finishScoreExplanTask";
    public static final String SEARCH_FIRST_PAGE_URL = "/api/debei/searchFirstPage";
    /**
     * Distinct action strings, so their values can be compared to tell logout, login and
     * registration apart.
     */
    public static final String LOGIN_ACTION_OUT= "login_out";
    public static final String LOGIN_ACTION_IN= "login_in";
    public static final String LOGIN_ACTION_REGIS= "login_regis";
}
