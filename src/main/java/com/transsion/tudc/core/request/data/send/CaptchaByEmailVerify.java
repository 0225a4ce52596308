/*
 * Email, the captcha received there, and an int type, all fixed once built.
 */
package com.transsion.tudc.core.request.data.send;

public class CaptchaByEmailVerify extends BaseData {
    private String email;
    private String captcha;
    private int type;

    public CaptchaByEmailVerify(String email, String captcha, int type) {
        this.email = email;
        this.captcha = captcha;
        this.type = type;
    }
}
