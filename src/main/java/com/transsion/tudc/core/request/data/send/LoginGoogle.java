/*
 * Request payload for logging in with a Google account: id, mail, token and google_gaid, plus the
 * device fields from BaseData.
 */
package com.transsion.tudc.core.request.data.send;

public class LoginGoogle extends BaseData {
    private String google_id;
    private String googleToken;
    private String gmail;
    /**
     * Public and without accessors, unlike the other three fields; the constructor argument
     * replaces the empty default, so a null argument leaves it null.
     */
    public String google_gaid = "";

    /**
     * The argument order is id, mail, token, gaid, with mail before token as in BindGoogle.
     */
    public LoginGoogle(String google_id, String gmail, String googleToken,String google_gaid) {
        this.google_id = google_id;
        this.gmail = gmail;
        this.googleToken = googleToken;
        this.google_gaid = google_gaid;
    }

    public String getGoogle_id() {
        return google_id;
    }

    public void setGoogle_id(String google_id) {
        this.google_id = google_id;
    }

    public String getGmail() {
        return gmail;
    }

    public void setGmail(String gmail) {
        this.gmail = gmail;
    }

    public String getGoogleToken() {
        return googleToken;
    }

    public void setGoogleToken(String googleToken) {
        this.googleToken = googleToken;
    }
}
