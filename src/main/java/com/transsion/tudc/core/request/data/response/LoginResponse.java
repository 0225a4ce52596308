/*
 * Login result holder on top of BaseResponse, exposing tgt and uid as public fields with no
 * accessors.
 */
package com.transsion.tudc.core.request.data.response;

public class LoginResponse extends BaseResponse{

    public String tgt;
    public int uid;

}
