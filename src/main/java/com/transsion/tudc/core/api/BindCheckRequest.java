/*
 * Sends a POST to the binding check endpoint with a JSON body serialized from a new BindCheck. The
 * constructor prepares the request through the inherited send, and sendBindCheck later enqueues it
 * under number 16 with a listener that parses a successful reply into BindCheckResponse.
 */
package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.util.common.AppLogger;
import com.transsion.tudc.core.request.data.response.BindCheckResponse;
import com.transsion.tudc.core.request.data.send.BindCheck;

public class BindCheckRequest extends ApiRequest {

    public BindCheckRequest(int taskId) {
        super(taskId);
        AppLogger.log.getBuilder().setGlobalTag("BindCheckRequest");
        String json = Tson.toJson(new BindCheck());
        this.send("POST", "/api/login/v1/binding/isbind?", json, null, null, null);
    }

    public void sendBindCheck() {
        enqueue(16, new ApiRequest.ResultListener(){
             @Override
             public void onSuccess(String json) {
                BindCheckResponse response = Tson.fromJson(json, BindCheckResponse.class);
            }
            @Override
            public void onError(int code, String errorMsg) {
            }
        });
    }


}
