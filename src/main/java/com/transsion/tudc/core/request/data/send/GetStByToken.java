/*
 * Request payload pairing an origin app id with a token, sent alongside the device fields that
 * BaseData fills in. Both values are stored without checks and may be null.
 */
package com.transsion.tudc.core.request.data.send;

public class GetStByToken  extends BaseData{

    private String originAppid;
    private String token;

    public GetStByToken(String originAppid, String token) {
        this.originAppid = originAppid;
        this.token = token;
    }

    public String getOriginAppid() {
        return originAppid;
    }

    public void setOriginAppid(String originAppid) {
        this.originAppid = originAppid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
