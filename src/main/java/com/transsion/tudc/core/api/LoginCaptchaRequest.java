/*
 * Posts country code, phone and captcha, together with DeviceInfo.getGAId(), to the captcha login
 * endpoint as request type 7. On business code 0 it stores the returned tgt and uid in the "TUDC"
 * preferences.
 */
package com.transsion.tudc.core.api;

import com.transsion.core.deviceinfo.DeviceInfo;
import com.transsion.core.utils.SharedPreferencesUtil;
import com.transsion.json.Tson;
import com.transsion.tudc.core.util.common.AppLogger;
import com.transsion.tudc.core.request.data.response.LoginResponse;
import com.transsion.tudc.core.request.data.send.LoginCaptcha;

public class LoginCaptchaRequest extends ApiRequest{

    public LoginCaptchaRequest(String cc, String phone, String captcha,int taskId) {
        super(taskId);
        AppLogger.log.getBuilder().setGlobalTag("LoginCaptchaRequest");
        // The JSON body is built and signed in the constructor, so the captcha must already be
        // known when the object is created.
        String data = Tson.toJson(new LoginCaptcha(cc,phone,captcha,DeviceInfo.getGAId()));
        send("POST", "/api/login/v1/captcha?",data,null, null,null);
    }

    public void request(){
        this.enqueue(7, new ResultListener() {

            @Override
            public void onSuccess(String result) {
                LoginResponse login = Tson.fromJson(result,LoginResponse.class);
                int code = login.getCode();
                // Only code 0 writes the preferences. Any other code leaves the previous TGT and
                // UID in place. A later successful login overwrites both values.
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
