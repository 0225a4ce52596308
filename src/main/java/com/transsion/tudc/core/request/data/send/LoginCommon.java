/*
 * Login request payload with account type, cc, account and google_gaid, where a given password is
 * hashed through CryptoUtils.hashPassword during construction.
 */
package com.transsion.tudc.core.request.data.send;

import android.text.TextUtils;

import com.transsion.tudc.core.util.crypto.CryptoUtils;

public class LoginCommon extends BaseData{
    public int accountType = 3;
    public String cc;
    public String pwds = "";
    public String google_gaid = "";
    public String account = "";

    public LoginCommon(int accountType, String cc, String account, String pwds, String google_gaid) {
        this.accountType = accountType;
        this.cc = cc;
        this.account = account;
        // A null or empty password skips hashing and leaves pwds as the empty string, rather than
        // storing a hash of an empty value.
        if(!(TextUtils.isEmpty(pwds))) {
            this.pwds = CryptoUtils.hashPassword(pwds);
        }
        this.google_gaid = google_gaid;


    }
}
