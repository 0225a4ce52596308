/*
 * Registration result on top of BaseResponse with public st, nickname and avatar fields, the same
 * shape as Tgt2StResponse.
 */
package com.transsion.tudc.core.request.data.response;

public class RegisterResponse extends BaseResponse{
    public String st;
    public String nickname;
    public String avatar;
}
