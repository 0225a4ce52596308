/*
 * Email address for a captcha, with the isCheckExist flag held as an int.
 */
package com.transsion.tudc.core.request.data.send;

public class CaptchaByEmail extends BaseData {
    private int isCheckExist;
    private String email;

    public CaptchaByEmail(int isCheckExist, String email) {
        this.isCheckExist = isCheckExist;
        this.email = email;
    }
}
