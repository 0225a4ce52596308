/*
 * Binds a Twitter account by POSTing the token, token secret and screen name as JSON to the
 * Twitter binding endpoint. The constructor prepares the request through the inherited send, and
 * sendBindTwitter enqueues it under number 21 with a listener that parses the reply into
 * LoginResponse.
 */
package com.transsion.tudc.core.api;

import com.transsion.core.utils.SharedPreferencesUtil;
import com.transsion.json.Tson;
import com.transsion.tudc.core.util.common.AppLogger;
import com.transsion.tudc.core.request.data.response.LoginResponse;
import com.transsion.tudc.core.request.data.send.BindTwitter;

public class BindTwitterRequest extends ApiRequest {


    public BindTwitterRequest(String twitterToken, String twitterTokenSecret, String twitterScreenName, int taskId) {
        super(taskId);
        AppLogger.log.getBuilder().setGlobalTag("BindTwitterRequest");
        String json = Tson.toJson(new BindTwitter(twitterToken, twitterTokenSecret, twitterScreenName));
        this.send("POST", "/api/login/v1/binding/twitter?", json, null, null, null);
    }

    public void sendBindTwitter() {
        enqueue(21, new ApiRequest.ResultListener(){
             @Override
             public void onSuccess(String json) {
                LoginResponse response = Tson.fromJson(json, LoginResponse.class);
                // The TGT written here is what TgtStore later returns, so later SignedRequest
                // instances put it into the signature and the TGT header; a non-zero code keeps
                // the old TGT and UID.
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
