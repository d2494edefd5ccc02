package com.valroza.utils.http;

/**
 * Envelope of every reply: resultCode ("0" on success, "401" when the login expired), resultMsg and
 * the result data.
 */
public class HttpResult<T> {
    /**
     * A string, so compare with "0" or "401" as text, not as numbers.
     */
    private String resultCode;
    private String resultMsg;
    /**
     * May be null when the reply carries no result data.
     */
    private T result;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
