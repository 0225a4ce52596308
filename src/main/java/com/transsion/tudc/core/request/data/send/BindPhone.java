/*
 * Captcha, phone number and its country code (86 in the tests) for a phone binding, all fixed at
 * construction.
 */
package com.transsion.tudc.core.request.data.send;

public class BindPhone extends BaseData {
    private String captcha;
    private String phoneNum;
    private String phoneCode;

    public BindPhone(String captcha, String phoneNum, String phoneCode) {
        this.captcha = captcha;
        this.phoneNum = phoneNum;
        this.phoneCode = phoneCode;
    }
}
