/*
 * Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk.app), which is not served. There is no
 * Alipay app here: every authorisation answers as a user who did not authorise (resultStatus 6001,
 * "用户取消"), after checking that an authorisation request was given at all.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param authInfo the signed authorisation request
     * @param isShowLoading whether a loading view is shown (none here)
     * @return resultStatus, memo and result, as Alipay answers
     */
    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> answer = new HashMap<>();
        if (TextUtils.isEmpty(authInfo)) {
            answer.put("resultStatus", "4001");
            answer.put("memo", "参数错误");
        } else {
            answer.put("resultStatus", "6001");
            answer.put("memo", "用户取消");
        }
        answer.put("result", "");
        return answer;
    }
}
