/*
 * Requests an SMS captcha by POSTing the isCheckExist flag, phone code and phone number as JSON to
 * the phone send endpoint. The constructor prepares the call through the inherited send, and
 * sendCaptchaBySMS enqueues it under number 29 with a listener that takes no action on either
 * result.
 */
package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.util.common.AppLogger;
import com.transsion.tudc.core.request.data.send.CaptchaBySMS;

public class CaptchaBySMSRequest extends ApiRequest {


    public CaptchaBySMSRequest(int isCheckExist, String phoneCode, String phoneNum, int taskId) {
        super(taskId);
        AppLogger.log.getBuilder().setGlobalTag("CaptchaBySMSRequest");
        String json = Tson.toJson(new CaptchaBySMS(isCheckExist, phoneCode, phoneNum));
        this.send("POST", "/api/captcha/v1/send/phone?", json, null, null, null);
    }

    public void sendCaptchaBySMS() {
        enqueue(29, new ApiRequest.ResultListener(){
             @Override
             public void onSuccess(String json) {
            }
            @Override
            public void onError(int code, String errorMsg) {
            }
        });
    }


}
