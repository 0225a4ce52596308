/*
 * Phone number, country code, received captcha and int type to verify. The constructor takes
 * phoneNum before phoneCode.
 */
package com.transsion.tudc.core.request.data.send;

public class CaptchaBySMSVerify extends BaseData {
    private String phoneNum;
    private String phoneCode;
    private String captcha;
    private int type;

    public CaptchaBySMSVerify(String phoneNum, String phoneCode, String captcha, int type) {
        this.phoneNum = phoneNum;
        this.phoneCode = phoneCode;
        this.captcha = captcha;
        this.type = type;
    }
}
