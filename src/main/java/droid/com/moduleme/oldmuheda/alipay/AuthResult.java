/*
 * Reads the map returned by the authorisation call in two passes. First it copies the top-level
 * keys resultStatus, result and memo. Then it splits the result text on '&' and '=' into the code
 * fields. Optionally it strips one pair of surrounding double quotes from each value.
 */
package droid.com.moduleme.oldmuheda.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The answer of Alipay's authorisation (AuthTask.authV2): resultStatus ("9000" done), memo, and the
 * result text "k=v&k=v..." holding result_code ("200" granted), auth_code and user_id.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;
    private String userId;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            // A null map leaves every field null.
            return;
        }
        // Keys other than the three listed are ignored.
        for (Map.Entry<String, String> e : rawResult.entrySet()) {
            if (TextUtils.equals(e.getKey(), "resultStatus")) {
                resultStatus = e.getValue();
            } else if (TextUtils.equals(e.getKey(), "result")) {
                result = e.getValue();
            } else if (TextUtils.equals(e.getKey(), "memo")) {
                memo = e.getValue();
            }
        }
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Splits on every '&', so a value holding '&' is cut into separate pairs.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // A fragment without '=' is skipped.
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            // Split at the first '=', so "a=b=c" yields key "a" and value "b=c".
            String value = pair.substring(eq + 1);
            // With removeBrackets, "\"200\"" becomes "200"; the length check keeps a lone quote
            // character as it is.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            } else if ("alipay_open_id".equals(key)) {
                alipayOpenId = value;
            } else if ("user_id".equals(key)) {
                userId = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        // Only the raw top-level fields are printed, not the parsed codes.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
