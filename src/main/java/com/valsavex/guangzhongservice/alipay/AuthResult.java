/*
 * All parsing happens once, in the constructor, and the getters only read fields back, so one
 * instance reflects one reply. A null map leaves all six fields null. An empty result leaves
 * resultCode, authCode and alipayOpenId null. Any key the input lacks also leaves its field null.
 */
package com.valsavex.guangzhongservice.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * Reads the result map of an Alipay auth call: resultStatus, result and memo, and from result
 * (key=value pairs joined by '&') the result_code ("200" means granted), auth_code and
 * alipay_open_id.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;

    /**
     * @param removeBrackets strips the quotes that wrap each value of result
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Example: result_code="200"&auth_code="ab" splits into two pairs; with removeBrackets the
        // values become 200 and ab. Only the first '=' splits a pair, so later '=' stay in the
        // value, but an '&' inside a value ends the pair.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // A piece with no '=' is skipped.
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = removeBrackets(value);
            }
            // Unknown keys are ignored; a repeated key keeps its last value.
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            } else if (key.equals("alipay_open_id")) {
                alipayOpenId = value;
            }
        }
    }

    /**
     * Removes at most one quote mark from each end: a value wrapped in two pairs of quotes keeps
     * the inner pair, and a value that is a lone quote mark becomes empty.
     */
    private String removeBrackets(String value) {
        if (value.startsWith("\"")) {
            value = value.substring(1);
        }
        if (value.endsWith("\"")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }

    @Override
    public String toString() {
        // The three values parsed from result are left out of this text.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
