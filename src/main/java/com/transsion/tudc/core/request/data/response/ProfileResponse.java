/*
 * Adds no fields beyond the common code and message.
 */
package com.transsion.tudc.core.request.data.response;

public class ProfileResponse extends BaseResponse {
}
