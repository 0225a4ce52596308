/*
 * Password change payload that does not extend BaseData, so it carries no device fields. The
 * constructor derives all three password values from the old and new passwords, and annotations
 * mark how the fields are named.
 */
package com.transsion.tudc.core.request.data.send;

import com.transsion.core.utils.SharedPreferencesUtil;
import com.transsion.json.annotations.TserializedName;
import com.transsion.tudc.core.util.crypto.CryptoUtils;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

public class PasswordModify {

    public String npwds;
    @TserializedName(name = "pwds")
    public String pwds;
    @TserializedName(name = "npwda")
    public String npwda;

    @TserializedName(include = false)
    public String testVar = "test";

    public PasswordModify(String oldPwd, String newPwd) {
        try {
            // The old password goes through md5Hex, has the SALT stored under "TUDC" appended,
            // goes through md5Hex again and then pbkdf2 with the fixed key. The new password gets
            // two md5Hex rounds without salt before pbkdf2, and npwda is hmacSha512 over that same
            // double md5Hex string.
            pwds = CryptoUtils.pbkdf2(CryptoUtils.md5Hex(CryptoUtils.md5Hex(oldPwd) + SharedPreferencesUtil.getInstance("TUDC").getString("SALT")), "YOUR_PASSWORD_KEY");
            npwds = CryptoUtils.pbkdf2(CryptoUtils.md5Hex(CryptoUtils.md5Hex(newPwd)), "YOUR_PASSWORD_KEY");
            npwda = CryptoUtils.hmacSha512(CryptoUtils.md5Hex(CryptoUtils.md5Hex(newPwd)).getBytes(), "YOUR_PASSWORD_KEY".getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
