/*
 * Verifies an emailed captcha by POSTing the address, the captcha and an integer type as JSON to
 * the email verify endpoint. The constructor prepares the call through the inherited send, and
 * sendCaptchaByEmailVerify enqueues it under number 32 with a listener that takes no action on
 * either result.
 */
package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.util.common.AppLogger;
import com.transsion.tudc.core.request.data.send.CaptchaByEmailVerify;

public class CaptchaByEmailVerifyRequest extends ApiRequest {


    public CaptchaByEmailVerifyRequest(String email, String captcha, int type, int taskId) {
        super(taskId);
        AppLogger.log.getBuilder().setGlobalTag("CaptchaByEmailVerifyRequest");
        String json = Tson.toJson(new CaptchaByEmailVerify(email, captcha, type));
        this.send("POST", "/api/captcha/v1/verify/email?", json, null, null, null);
    }

    public void sendCaptchaByEmailVerify() {
        enqueue(32, new ApiRequest.ResultListener(){
             @Override
             public void onSuccess(String json) {
            }
            @Override
            public void onError(int code, String errorMsg) {
            }
        });
    }


}
