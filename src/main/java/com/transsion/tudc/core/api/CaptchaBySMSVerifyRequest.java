/*
 * Verifies an SMS captcha by POSTing the phone number, phone code, captcha and an integer type as
 * JSON to the phone verify endpoint. The constructor prepares the call through the inherited send,
 * and sendCaptchaBySMSVerify enqueues it under number 31 with a listener that takes no action on
 * either result.
 */
package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.util.common.AppLogger;
import com.transsion.tudc.core.request.data.send.CaptchaBySMSVerify;

public class CaptchaBySMSVerifyRequest extends ApiRequest {


    public CaptchaBySMSVerifyRequest(String phoneNum, String phoneCode, String captcha, int type, int taskId) {
        super(taskId);
        AppLogger.log.getBuilder().setGlobalTag("CaptchaBySMSVerifyRequest");
        String json = Tson.toJson(new CaptchaBySMSVerify(phoneNum, phoneCode, captcha, type));
        this.send("POST", "/api/captcha/v1/verify/phone?", json, null, null, null);
    }

    public void sendCaptchaBySMSVerify() {
        enqueue(31, new ApiRequest.ResultListener(){
             @Override
             public void onSuccess(String json) {
            }
            @Override
            public void onError(int code, String errorMsg) {
            }
        });
    }


}
