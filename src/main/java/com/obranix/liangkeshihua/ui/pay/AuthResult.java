package com.obranix.liangkeshihua.ui.pay;

import java.util.Map;

/**
 * Result map of an Alipay authorisation. resultCode is the "result_code=..." part of the result
 * string, e.g. "200" from {@code success="true"&result_code="200"&auth_code="x"}.
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;

    /**
     * @param removeBrackets strip the quotes around the result_code value
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String part : result.split("&")) {
            if (part.startsWith("result_code=")) {
                resultCode = part.substring("result_code=".length());
                if (removeBrackets) {
                    resultCode = resultCode.replaceAll("^[\"{\\[]+|[\"}\\]]+$", "");
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
