/*
 * Posts a login type, account, password and captcha, with DeviceInfo.getGAId(), to the base login
 * endpoint as request type 6. On business code 0 it persists the returned tgt and uid.
 */
package com.transsion.tudc.core.api;

import com.transsion.core.deviceinfo.DeviceInfo;
import com.transsion.core.utils.SharedPreferencesUtil;
import com.transsion.json.Tson;
import com.transsion.tudc.core.util.common.AppLogger;
import com.transsion.tudc.core.request.data.response.LoginResponse;
import com.transsion.tudc.core.request.data.send.LoginCommon;

public class LoginCommonRequest extends ApiRequest{

    public LoginCommonRequest(int type, String account, String password, String captcha,int taskId) {
        super(taskId);
        AppLogger.log.getBuilder().setGlobalTag("LoginCommonRequest");
        // type is handed to LoginCommon unchanged; this class does not interpret it.
        String data = Tson.toJson(new LoginCommon(type,account,password,captcha,DeviceInfo.getGAId()));
        send("POST", "/api/login/v1/base?",data,null, null,null);
    }

    public void request(){
        this.enqueue(6, new ResultListener() {

            @Override
            public void onSuccess(String result) {
                LoginResponse login = Tson.fromJson(result,LoginResponse.class);
                int code = login.getCode();
                // The preferences change only on business code 0. An HTTP 200 carrying another
                // code still reaches onSuccess but writes nothing.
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
