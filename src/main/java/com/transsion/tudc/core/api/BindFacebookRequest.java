/*
 * Binds a Facebook account by POSTing the token and token secret as JSON to the Facebook binding
 * endpoint. The constructor prepares the request through the inherited send, and sendBindFacebook
 * enqueues it under number 20 with a listener that parses the reply into LoginResponse.
 */
package com.transsion.tudc.core.api;

import com.transsion.core.utils.SharedPreferencesUtil;
import com.transsion.json.Tson;
import com.transsion.tudc.core.util.common.AppLogger;
import com.transsion.tudc.core.request.data.response.LoginResponse;
import com.transsion.tudc.core.request.data.send.BindFacebook;

public class BindFacebookRequest extends ApiRequest {


    public BindFacebookRequest(String facebookToken, String facebookTokenSecret, int taskId) {
        super(taskId);
        AppLogger.log.getBuilder().setGlobalTag("BindFacebookRequest");
        String json = Tson.toJson(new BindFacebook(facebookToken, facebookTokenSecret));
        this.send("POST", "/api/login/v1/binding/facebook?", json, null, null, null);
    }

    public void sendBindFacebook() {
        enqueue(20, new ApiRequest.ResultListener(){
             @Override
             public void onSuccess(String json) {
                LoginResponse response = Tson.fromJson(json, LoginResponse.class);
                // Only a zero code writes TGT and UID into the TUDC preferences, the same name and
                // key TgtStore reads for signing, so any other code leaves earlier stored values
                // in place.
                if (response.getCode() == 0) {
                    SharedPreferencesUtil.getInstance("TUDC").putString("TGT", response.tgt);
                    SharedPreferencesUtil.getInstance("TUDC").putInt("UID", response.uid);
                }
            }
            @Override
            public void onError(int code, String errorMsg) {
            }
        });
    }


}
