/*
 * Code and message shared by the response types; no code shown here assigns them.
 */
package com.transsion.tudc.core.request.data.response;

public class BaseResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
