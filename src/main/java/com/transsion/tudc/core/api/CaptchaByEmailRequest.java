/*
 * Requests an email captcha by POSTing the isCheckExist flag and the address as JSON to the email
 * send endpoint. The constructor prepares the call through the inherited send, and
 * sendCaptchaByEmail enqueues it under number 30 with a listener that takes no action on either
 * outcome.
 */
package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.util.common.AppLogger;
import com.transsion.tudc.core.request.data.send.CaptchaByEmail;

public class CaptchaByEmailRequest extends ApiRequest {


    public CaptchaByEmailRequest(int isCheckExist, String email, int taskId) {
        super(taskId);
        AppLogger.log.getBuilder().setGlobalTag("CaptchaByEmailRequest");
        String json = Tson.toJson(new CaptchaByEmail(isCheckExist, email));
        this.send("POST", "/api/captcha/v1/send/email?", json, null, null, null);
    }

    public void sendCaptchaByEmail() {
        enqueue(30, new ApiRequest.ResultListener(){
             @Override
             public void onSuccess(String json) {
            }
            @Override
            public void onError(int code, String errorMsg) {
            }
        });
    }


}
