/*
 * Binds a Google account by serializing the token, email and gaid into JSON and POSTing them to
 * the Google binding endpoint. The constructor hands the request to the inherited send, and
 * sendBindGoogle enqueues it under number 19 with a listener that takes no action on either
 * outcome.
 */
package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.util.common.AppLogger;
import com.transsion.tudc.core.request.data.send.BindGoogle;

public class BindGoogleRequest extends ApiRequest {


    public BindGoogleRequest(String googleToken, String googleEmail, String gaid, int taskId) {
        super(taskId);
        AppLogger.log.getBuilder().setGlobalTag("BindGoogleRequest");
        String json = Tson.toJson(new BindGoogle(googleToken, googleEmail, gaid));
        this.send("POST", "/api/login/v1/binding/google?", json, null, null, null);
    }

    public void sendBindGoogle() {
        enqueue(19, new ApiRequest.ResultListener(){
             @Override
             public void onSuccess(String json) {
            }
            @Override
            public void onError(int code, String errorMsg) {
            }
        });
    }


}
