/*
 * Stand-in for the WeChat app (package com.tencent.mm), which a phone has installed and this host
 * has not. The WeChat SDK (served) sends its requests to this activity, as it does to WeChat's.
 * The WeChat account signed in here comes from settings (system properties wechat.openid,
 * wechat.nickname, wechat.sex, wechat.headimgurl). An authorisation request (SendAuth) makes
 * WeChat's OAuth server (the backend stand-in at obvetix.server, else api.weixin.qq.com) issue a
 * one-time code for that account and the requesting app; the code goes back in a SendAuth.Resp to
 * the requesting app's <package>.wxapi.WXEntryActivity, as WeChat answers. Any other request
 * (share, mini program) is answered as done (errCode 0).
 */
package com.tencent.mm.plugin.base.stub;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class WXEntryActivity extends Activity {

    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        final String appPackage = extras.getString("_mmessage_appPackage");
        String content = extras.getString("_mmessage_content");
        final String appId = content == null ? "" : Uri.parse(content).getQueryParameter("appid");
        int command = extras.getInt("_wxapi_command_type", 0);
        if (command == ConstantsAPI.COMMAND_SENDAUTH) {
            final SendAuth.Req req = new SendAuth.Req(extras);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final SendAuth.Resp resp = new SendAuth.Resp();
                    resp.transaction = req.transaction;
                    resp.state = req.state;
                    try {
                        resp.code = issueCode(appId, req.scope);
                        resp.errCode = BaseResp.ErrCode.ERR_OK;
                    } catch (Exception e) {
                        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
                        resp.errStr = String.valueOf(e.getMessage());
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            answer(appPackage, appId, resp);
                        }
                    });
                }
            }).start();
        } else {
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.transaction = extras.getString("_wxapi_basereq_transaction");
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            answer(appPackage, appId, resp);
        }
    }

    /** Hands the answer to the requesting app's WXEntryActivity, then leaves. */
    private void answer(String appPackage, String appId, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = appPackage;
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=" + appId;
        MMessageActV2.send(this, args);
        finish();
    }

    /** Asks WeChat's OAuth server for a one-time code for the signed-in account. */
    private static String issueCode(String appId, String scope) throws Exception {
        String server = System.getProperty("obvetix.server", "https://api.weixin.qq.com");
        String form = "appid=" + enc(appId) + "&scope=" + enc(scope)
                + "&openid=" + enc(System.getProperty("wechat.openid", "o-standin-wechat-user"))
                + "&nickname=" + enc(System.getProperty("wechat.nickname", "微信用户"))
                + "&sex=" + enc(System.getProperty("wechat.sex", "1"))
                + "&headimgurl=" + enc(System.getProperty("wechat.headimgurl", ""));
        HttpURLConnection c = (HttpURLConnection) new URL(server + "/sns/oauth2/authorize").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setConnectTimeout(10000);
        c.setReadTimeout(10000);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = c.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        out.close();
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        in.close();
        JSONObject json = new JSONObject(body.toString("UTF-8"));
        if (!json.has("code")) {
            throw new IllegalStateException(json.optString("errmsg", "no code"));
        }
        return json.getString("code");
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s == null ? "" : s, "UTF-8");
    }
}
