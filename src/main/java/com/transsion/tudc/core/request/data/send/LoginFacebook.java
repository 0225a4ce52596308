/*
 * Access token, user id and google_gaid for a Facebook login, all fixed in the constructor.
 */
package com.transsion.tudc.core.request.data.send;

public class LoginFacebook extends BaseData {
    private String accessToken;
    private String userId;
    private String google_gaid;

    public LoginFacebook(String accessToken, String userId, String google_gaid) {
        this.accessToken = accessToken;
        this.userId = userId;
        this.google_gaid = google_gaid;
    }
}
