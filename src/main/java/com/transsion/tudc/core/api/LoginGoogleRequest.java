/*
 * Posts an id token, user id and access token, with DeviceInfo.getGAId(), to the google login
 * endpoint as request type 8. On business code 0 it stores the returned tgt and uid.
 */
package com.transsion.tudc.core.api;

import com.transsion.core.deviceinfo.DeviceInfo;
import com.transsion.core.utils.SharedPreferencesUtil;
import com.transsion.json.Tson;
import com.transsion.tudc.core.util.common.AppLogger;
import com.transsion.tudc.core.request.data.response.LoginResponse;
import com.transsion.tudc.core.request.data.send.LoginGoogle;

public class LoginGoogleRequest extends ApiRequest{

    public LoginGoogleRequest(String idToken,String userId,String accessToken,int taskId) {
        super(taskId);
        AppLogger.log.getBuilder().setGlobalTag("LoginGoogleRequest");
        // Serialisation and signing happen here, so request() must follow on the same instance.
        String data = Tson.toJson(new LoginGoogle(idToken,userId,accessToken,DeviceInfo.getGAId()));
        send("POST", "/api/login/v1/google?",data,null, null,null);
    }

    public void request(){
        this.enqueue(8, new ResultListener() {

            @Override
            public void onSuccess(String result) {
                LoginResponse login = Tson.fromJson(result,LoginResponse.class);
                int code = login.getCode();

                // Only a zero business code updates TGT and UID; every other code leaves the
                // stored values untouched.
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
