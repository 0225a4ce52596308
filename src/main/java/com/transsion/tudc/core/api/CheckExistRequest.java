/*
 * Asks the server whether a login name exists by POSTing a LoginCommon payload built from the
 * login type, name, country code, password and the device's GAId. The constructor prepares the
 * call through the inherited send, and sendCheckExist enqueues it under number 11 with a listener
 * that parses the reply into CheckExistResponse.
 */
package com.transsion.tudc.core.api;

import com.transsion.core.deviceinfo.DeviceInfo;
import com.transsion.core.utils.SharedPreferencesUtil;
import com.transsion.json.Tson;
import com.transsion.tudc.core.util.common.AppLogger;
import com.transsion.tudc.core.request.data.response.CheckExistResponse;
import com.transsion.tudc.core.request.data.send.LoginCommon;

public class CheckExistRequest extends ApiRequest {


    public CheckExistRequest(int loginType, String loginName, String countryCode, String password, int taskId) {
        super(taskId);
        AppLogger.log.getBuilder().setGlobalTag("CheckExistRequest");
        // The GAId is read from DeviceInfo at construction time rather than passed in by the
        // caller.
        String json = Tson.toJson(new LoginCommon(loginType, loginName, countryCode, password, DeviceInfo.getGAId()));
        this.send("POST", "/api/login/v1/isexist?", json, null, null, null);
    }

    public void sendCheckExist() {
        enqueue(11, new ApiRequest.ResultListener(){
             @Override
             public void onSuccess(String json) {
                CheckExistResponse response = Tson.fromJson(json, CheckExistResponse.class);
                // Only a zero code stores clientKey under SALT in the TUDC preferences; any other
                // code leaves an earlier SALT in place.
                if (response.getCode() == 0) {
                    SharedPreferencesUtil.getInstance("TUDC").putString("SALT", response.clientKey);
                }
            }
            @Override
            public void onError(int code, String errorMsg) {
            }
        });
    }


}
