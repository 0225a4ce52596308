/*
 * Country code, phone, SMS captcha and google_gaid for a captcha login, kept exactly as given,
 * nulls included.
 */
package com.transsion.tudc.core.request.data.send;

public class LoginCaptcha extends BaseData {
    private String cc;
    private String phone;
    private String captcha;
    private String google_gaid;

    public LoginCaptcha(String cc, String phone, String captcha, String google_gaid) {
        this.cc = cc;
        this.phone = phone;
        this.captcha = captcha;
        this.google_gaid = google_gaid;
    }
}
