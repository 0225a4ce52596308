/*
 * Adds clientKey to the common code and message.
 */
package com.transsion.tudc.core.request.data.response;

public class CheckExistResponse extends BaseResponse {
    public String clientKey;
}
