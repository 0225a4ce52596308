/*
 * Payload for checking the current password: the constructor hashes a non-empty password with the
 * stored salt through encodePassword and keeps the result in pwds, which otherwise stays empty.
 */
package com.transsion.tudc.core.request.data.send;

import android.text.TextUtils;

import com.transsion.core.utils.SharedPreferencesUtil;
import com.transsion.tudc.core.util.crypto.CryptoUtils;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

public class PasswordVerify extends BaseData{

    public String pwds = "";

    public PasswordVerify(String password) {
        if(!(TextUtils.isEmpty(password))) {
            this.pwds = encodePassword(password);
        }
    }


    /**
     * Uses the same chain as PasswordModify's old password: md5Hex, SALT appended, md5Hex again,
     * then pbkdf2. It returns null when pbkdf2 throws, so pwds can end up null rather than empty.
     */
    public String encodePassword(String password){
        String pwds = CryptoUtils.md5Hex(CryptoUtils.md5Hex(password) + SharedPreferencesUtil.getInstance("TUDC").getString("SALT"));
        try {
            return CryptoUtils.pbkdf2(pwds, "YOUR_PASSWORD_KEY");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return null;
    }

}
