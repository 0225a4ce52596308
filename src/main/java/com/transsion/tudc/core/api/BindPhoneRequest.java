/*
 * Binds a phone number by POSTing the captcha, number and phone code as JSON to the phone binding
 * endpoint. The constructor prepares the request through the inherited send, and sendBindPhone
 * enqueues it under number 17 with a listener that takes no action on either outcome.
 */
package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.util.common.AppLogger;
import com.transsion.tudc.core.request.data.send.BindPhone;

public class BindPhoneRequest extends ApiRequest {


    public BindPhoneRequest(String captcha, String phoneNum, String phoneCode, int taskId) {
        super(taskId);
        AppLogger.log.getBuilder().setGlobalTag("BindPhoneRequest");
        String json = Tson.toJson(new BindPhone(captcha, phoneNum, phoneCode));
        this.send("POST", "/api/login/v1/binding/phone?", json, null, null, null);
    }

    public void sendBindPhone() {
        enqueue(17, new ApiRequest.ResultListener(){
             @Override
             public void onSuccess(String json) {
            }
            @Override
            public void onError(int code, String errorMsg) {
            }
        });
    }


}
