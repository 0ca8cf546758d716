/*
 * Holds the app's shared configuration: preference keys, timing values, server hosts, endpoint
 * paths and response codes, all read statically by other modules. The host fields are picked from
 * the urls table by the server index and then passed through host(), so one JVM system property
 * can send every host to a single server. Static fields are set in textual order when the class
 * first loads, so the table and the index must stay above the host fields, and URL above
 * JIEFEN_DETAIL. ResponseCheck compares server codes with the RESPONSE_CODE values here.
 */
package com.example.muheda.module_basekit.util;

import com.example.libbase.util.PhoneUtils;

public class Constant {

    public static final String FIRST_LOAD = "isFirst";
    public static final String IS_PRE_LANDING = "isPreLanding";
    public static final String MAIN_SKIP = "skip";
    public static final String BOOTSTRAP_PAGE = "BootstrapPage";
    public static final String LOCATION_BAIDU = "location";

    public static final String LOGIN_ACTION_IN = "login_in";
    public static final String LOGIN_ACTION_OUT = "login_out";
    public static final String LOGIN_ACTION_REGIS = "login_regis";
    public static final String APP_TOKEN = "appToken";
    /**
     * Display durations are plain ints; with 1000 and 2000 these read as milliseconds only if
     * callers treat them that way.
     */
    public static final int DISPLAY_SHORT = 1000;
    public static final int DISPLAY_LENGTH = 2000;
    /* urls 中所用环境的下标 */
    private static int server = 0;
    public static final String WEATHER_KEY = "YOUR_WEATHER_KEY";

    /**
     * One row per environment and four columns per row, read as [server][0..3] in the order mall,
     * 4S, passport, score; e.g. server = 1 picks the second row for all four hosts.
     */
    private static String[][] urls = {
            {
                    "https://shop.vendor.example", "https://4s.vendor.example", "https://passport.vendor.example", "http://center.points.example"
            },
            {
                    "https://shopceshi.vendor.example", "https://4sceshi.vendor.example", "https://passportceshi.vendor.example", "http://203.0.113.10:8084"
            },
            {
                    "https://shoptest.vendor.example", "https://4stest.vendor.example", "https://passporttest.vendor.example", "http://203.0.113.10:8084"
            },
            {
                    "https://shoptemporary.vendor.example", "https://4stemporary.vendor.example", "https://passporttemporary.vendor.example", "http://203.0.113.10:8084"
            }
    };


    /** Every host is the system property obvetix.server when it is set (one server answers all). */
    private static String host(String h) {
        // System.getProperty returns h unchanged when the property is unset, so without it each
        // field below keeps its table or literal value.
        return System.getProperty("obvetix.server", h);
    }

    /** 商城 **/
    public static String mallurl = host(urls[server][0]);
    /** 4S **/
    public static String carUrl5 = host(urls[server][1]);
    /** passPort **/
    public static String URL = host(urls[server][2]);
    /** 积分 **/
    public static String scoreUrl = host(urls[server][3]);
    /**
     * LANDURL and WEATHER_URL also go through host(), so a set property overrides them too, not
     * only the table entries.
     */
    public static String LANDURL = host("https://server.vendor.example");
    /**
     * 天气
     **/
    public static String WEATHER_URL = host("http://apicloud.mob.com");
    /**
     * A path only; callers join it to WEATHER_URL.
     */
    public static String WEATHER_URL_TODAY = "/v1/weather/query";

    /**
     * Paths from here on carry no host; callers prefix whichever host serves them.
     */
    public static final String ASSECT_URL = "/api/debei/message/getList.html";
    /**
     * 首次启动BootstrapPage接口
     **/
    public static final String GET_BOOTSTRAP_PAGE = "/api/debei/getBootstrapPage.html";

    public static final String CAR_INFO_INSERT_URL = "/api/debei/carInfo/insert.html";


    public static final String CAR_INFO_QUERY_URL = "/api/debei/carInfo/query.html";

    public static final String SIGN_IN_URL = "/api/debei/sendSignConsumeScore.html";
    public static final String SCORE_LIST = "/api/debei/scoreConsumptionOrder/list.html";
    public static final String WE_CHAT_VALIDATE_URL = "/api/debei/subscription/weChatValidate.html";

    /**
     * 验证手机号
     **/
    public static final String VALIDATE_MOBILE = "/api/user/validateMobile";
    /**
     * 查询手机号归属地
     **/
    public static final String MOBILE_BELONG = "/api/debei/scoreConsumptionOrder/mobile/belong.html";


    public static String HOME_PAGE_URL = "/api/debei/AppHomeBar.html";
    public static String HOME_WEB_URL = "/api/debei/score/user/weight/yibeiLine.html";
    public static String ASSECT_WIGHT = "/api/debei/score/user/weight/list.html";
    /**
     * 量体重
     **/
    public static String ASSECT_WIGHT_ADD = "/api/debei/score/user/weight/add.html";
    /**
     * Ends with "?" so callers append the query string straight after it.
     */
    public static String ASSECT_WIGHTCHACT = "/api/debei/score/user/weight/line.html?";
    /**
     * 支付手机
     **/
    public static String ASSECT_PHONE = "/api/debei/scoreConsumptionOrder/scoreExchangeRecharge.html";
    public static String HOME_EXCHANGE_URL = "/api/debei/score/user/score/exchangeInfo.html";
    /**
     * 签到
     **/
    public static String HOME_SIGN = "/api/debei/sendSignConsumeScore.html";
    /**
     * 我的已领取，和未领取积分
     **/
    public static String HOME_GET_INTEGRATION = "/api/debei/score/user/score/receiveConsumption.html";

    /**
     * 全部已读
     **/
    public static final String ASSECT_READALL = "/api/debei/message/readAll.html";
    /**
     * 浏览阅读
     **/
    public static final String ASSECT_NOTICE = "/api/debei/message/readNotice.html";

    /**
     * 删除消息
     **/
    public static final String ASSECT_EDLNOTICE = "/api/debei/message/delNotice.html";

    public static final String ASSECT_ANDREDLNOTICE = "/api/debei/score/user/score/detail.html";

    /**
     * 登录
     **/
    public static String LOGIN = "/api/user/doLogin";

    /**
     * 登录-微信授权
     **/
    public static String LOGIN_WX = "/user/binding/detail.html";
    /**
     *检测版本更新
     */
    public static String CHECK_VERSION="/api/debei//getApkInfo.html";

    /**
     *世界杯打卡
     */
    public static String WORLD_CUP="/api/debei/worldcupShareSign.html";


    /**
     * Already a full absolute URL, so it is not passed through host() and the system property does
     * not change it.
     */
    public static final String HOME_DETAIL = "http://8.u.h5mc.com/c/0azj/vudr/index.html";

    public static final String SEARCH_FIRST_PAGE_URL = "/api/debei/searchFirstPage";
    public static final String FINISH_SCOREE_XPLAN_TASK = "/api/debei/finishScoreExplanTask";

    /**
     * Ends with "address=" so callers append the page name; the three fields below are this path
     * with fixed address values.
     */
    public static String WEB_URL = "/api/debei/score/user/weight/explain.html?address=";


    /**
     * 服务协议
     **/

    public static String RESITRT = "/api/debei/score/user/weight/user_protocol.html";

    public static String NAME_XIEYU = "/api/debei/score/user/weight/explain.html?address=user_protocol";
    public static String ABOUT_ME = "/api/debei/score/user/weight/explain.html?address=about_us";
    public static String ABOUT_JIAN = "/api/debei/score/user/weight/explain.html?address=company_profile";
    /**
     * Concatenated once during class init, using URL as resolved at that moment, so it includes
     * any host override.
     */
    public static final String JIEFEN_DETAIL = Constant.URL + "/api/debei/score/user/weight/explain.html?";

    public static final int RESPONSE_CODE_200 = 200;
    public static final int RESPONSE_CODE_203 = 203;
    public static final int RESPONSE_CODE_404 = 404;



//测试使用
    public static String UUID_TEST = "074406f3-050b-11e6-a700-00163e1c07ba";
    /**
     * Read from Common.user only when this class first loads; a later login does not refresh it,
     * and it stays empty if no user existed then.
     */
    public static String UUID_TEST1 = Common.user == null ? "" : Common.user.getUuid();
    public static String UUID_TEST_WE = "2e9d356b-ee96-42f7-b6cd-a79c048fdc77";

    /**
     * 本机 IP
     **/
    public static String ip = PhoneUtils.getLocalIpAddress();


    /**
     * Mutable and starts empty; getToken returns whatever value was last assigned, with no lookup
     * of its own.
     */
    public static String token = "";

    public static String getToken() {
        return token;
    }

    public static final String[] mTitles_DATA = {"全部", "益贝", "财贝", "乐贝"};

}
