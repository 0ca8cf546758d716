package com.example.muheda.module_basekit.old;

/**
 * The WeChat profile of the last WeChat authorisation (Common.messageVersionDto): what registration
 * and account association send with the openid.
 */
public class MessageVersionDto {
    private final String openid;
    private final String wechatPic;
    private final String wxuserName;
    private final String wxsex;

    public MessageVersionDto(String openid, String wechatPic, String wxuserName, String wxsex) {
        this.openid = openid;
        this.wechatPic = wechatPic;
        this.wxuserName = wxuserName;
        this.wxsex = wxsex;
    }

    public String getOpenid() {
        return openid;
    }

    public String getWechatPic() {
        return wechatPic;
    }

    public String getWxuserName() {
        return wxuserName;
    }

    public String getWxsex() {
        return wxsex;
    }
}
