/*
 * authToken, userId, acceToken and google_gaid for a Twitter login, stored as given. Nothing here
 * can change them afterwards.
 */
package com.transsion.tudc.core.request.data.send;

public class LoginTwitter extends BaseData {
    private String authToken;
    private String userId;
    private String acceToken;
    private String google_gaid;

    public LoginTwitter(String authToken, String userId, String acceToken, String google_gaid) {
        this.authToken = authToken;
        this.userId = userId;
        this.acceToken = acceToken;
        this.google_gaid = google_gaid;
    }
}
