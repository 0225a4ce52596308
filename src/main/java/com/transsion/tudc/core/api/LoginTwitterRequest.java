/*
 * Posts an auth token, user id and access token, with DeviceInfo.getGAId(), to the twitter login
 * endpoint as request type 10. On business code 0 it persists the returned tgt and uid.
 */
package com.transsion.tudc.core.api;

import com.transsion.core.deviceinfo.DeviceInfo;
import com.transsion.core.utils.SharedPreferencesUtil;
import com.transsion.json.Tson;
import com.transsion.tudc.core.util.common.AppLogger;
import com.transsion.tudc.core.request.data.response.LoginResponse;
import com.transsion.tudc.core.request.data.send.LoginTwitter;

public class LoginTwitterRequest extends ApiRequest{

    public LoginTwitterRequest(String authToken,String userId,String acceToken,int taskId) {
        super(taskId);
        AppLogger.log.getBuilder().setGlobalTag("LoginTwitterRequest");
        // The constructor's third argument is passed through as the third LoginTwitter field, in
        // the same order as received.
        String data = Tson.toJson(new LoginTwitter(authToken,userId,acceToken, DeviceInfo.getGAId()));
        send("POST", "/api/login/v1/twitter?",data,null, null,null);
    }

    public void request(){
        this.enqueue(10, new ResultListener() {

            @Override
            public void onSuccess(String result) {
                LoginResponse login = Tson.fromJson(result,LoginResponse.class);
                int code = login.getCode();
                // TGT and UID change only for code 0, and each success replaces the previous
                // values.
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
