/*
 * Holds the result of a bind check on top of BaseResponse: two integer flags for phone and email
 * binding, plus client key, registration app id, email and registration zone strings. Each value
 * has a plain getter and setter with no validation, and nothing sets defaults beyond Java's: 0 for
 * the ints, null for the strings.
 */
package com.transsion.tudc.core.request.data.response;

public class BindCheckResponse extends BaseResponse{

    /**
     * Kept as an int rather than a boolean, so the numeric code is stored unchanged; it reads 0
     * when never set.
     */
    private int isBindPhone;
    private int isBindEmail;
    private String clientKey;
    private String regAppid;
    private String email;
    private String regZone;

    public int getIsBindPhone() {
        return isBindPhone;
    }

    public void setIsBindPhone(int isBindPhone) {
        this.isBindPhone = isBindPhone;
    }

    public int getIsBindEmail() {
        return isBindEmail;
    }

    public void setIsBindEmail(int isBindEmail) {
        this.isBindEmail = isBindEmail;
    }

    public String getClientKey() {
        return clientKey;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public String getRegAppid() {
        return regAppid;
    }

    public void setRegAppid(String regAppid) {
        this.regAppid = regAppid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRegZone() {
        return regZone;
    }

    public void setRegZone(String regZone) {
        this.regZone = regZone;
    }

}
