/*
 * Posts an access token and user id from the social sign-in, with DeviceInfo.getGAId(), to the
 * facebook login endpoint as request type 9. On business code 0 it saves the returned tgt and uid.
 */
package com.transsion.tudc.core.api;

import com.transsion.core.deviceinfo.DeviceInfo;
import com.transsion.core.utils.SharedPreferencesUtil;
import com.transsion.json.Tson;
import com.transsion.tudc.core.util.common.AppLogger;
import com.transsion.tudc.core.request.data.response.LoginResponse;
import com.transsion.tudc.core.request.data.send.LoginFacebook;

public class LoginFacebookRequest extends ApiRequest{

    public LoginFacebookRequest(String accessToken,String userId,int taskId) {
        super(taskId);
        AppLogger.log.getBuilder().setGlobalTag("LoginFacebookRequest");
        // The body is serialised and signed at construction, so request() only enqueues the
        // prepared call.
        String data = Tson.toJson(new LoginFacebook(accessToken,userId,DeviceInfo.getGAId()));
        send("POST", "/api/login/v1/facebook?",data,null, null,null);
    }

    public void request(){
        this.enqueue(9, new ResultListener() {

            @Override
            public void onSuccess(String result) {
                LoginResponse login = Tson.fromJson(result,LoginResponse.class);
                int code = login.getCode();
                // TGT and UID are written only for code 0, so a rejected login keeps whatever a
                // previous login stored.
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
