/*
 * Registers a phone account by sending two values derived from the password, never the password
 * itself, to the phone registration endpoint as request type 3. On business code 0 it saves the
 * returned tgt and uid just as the login requests do. The derivation and signing both happen in
 * the constructor.
 */
package com.transsion.tudc.core.api;

import com.transsion.core.utils.SharedPreferencesUtil;
import com.transsion.json.Tson;
import com.transsion.tudc.core.util.crypto.CryptoUtils;
import com.transsion.tudc.core.util.common.AppLogger;
import com.transsion.tudc.core.request.data.response.LoginResponse;
import com.transsion.tudc.core.request.data.send.PhoneRegister;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

public class PhoneRegisterRequest extends ApiRequest{

    //pwd: pwd加密，md5两次后pbkdf2

    public PhoneRegisterRequest(String cc, String phone, String password, String captcha, int taskId) {
        super(taskId);
        AppLogger.log.getBuilder().setGlobalTag("PhoneRegisterRequest");
        PhoneRegister phoneRegister = new PhoneRegister();
        try {

            // The password is first MD5-hex hashed twice, and the second hex string is then run
            // through pbkdf2 with the fixed key string as its second argument.
            String pwd = CryptoUtils.pbkdf2(CryptoUtils.md5Hex(CryptoUtils.md5Hex(password)),
                    "YOUR_PASSWORD_HASH_KEY");

            // The same twice-hashed hex string is turned into bytes with the platform default
            // charset and HMAC-SHA512 hashed, keyed with the fixed key string's bytes. The result
            // is sent as pwda beside the pbkdf2 value in pwds.
            String pwda = CryptoUtils.hmacSha512(CryptoUtils.md5Hex(CryptoUtils.md5Hex(password)).getBytes(), "YOUR_PASSWORD_HASH_KEY".getBytes());
            phoneRegister.setCc(cc);
            phoneRegister.setPhone(phone);
            phoneRegister.setCaptcha(captcha);
            phoneRegister.setPwds(pwd);
            phoneRegister.setPwda(pwda);
            String data = Tson.toJson(phoneRegister);
            // send is reached only if both derivations succeed.
            send("POST", "/api/reg/v1/phone?",data,null, null,null);
        }catch (NoSuchAlgorithmException e){
            e.printStackTrace();
        }catch (InvalidKeySpecException ex){
            ex.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void request(){
        this.enqueue(3, new ResultListener() {

            @Override
            public void onSuccess(String result) {
                LoginResponse login = Tson.fromJson(result,LoginResponse.class);
                int code = login.getCode();
                // Code 0 stores TGT and UID, replacing any values from an earlier login or
                // registration.
                if(code == 0){
                    SharedPreferencesUtil.getInstance("TUDC").putString("TGT",login.tgt);
                    SharedPreferencesUtil.getInstance("TUDC").putInt("UID",login.uid);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

}
