/*
 * Posts a service name and a token as JSON to the tgt-by-token endpoint and reports the outcome
 * under request type 14.
 */
package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.util.common.AppLogger;
import com.transsion.tudc.core.request.data.response.Tgt2StResponse;
import com.transsion.tudc.core.request.data.send.GetStByToken;

public class GetStByTokenRequest extends ApiRequest{

    public GetStByTokenRequest(String token,String service,int taskId) {
        super(taskId);
        AppLogger.log.getBuilder().setGlobalTag("GetStByTokenRequest");
        // GetStByToken takes service first and token second, which is the reverse of this
        // constructor's parameter order.
        String data = Tson.toJson(new GetStByToken(service,token));
        send("POST", "/api/login/v1/get/tgt/bytoken?",data,null, null,null);
    }

    public void request(){
        // The empty callbacks leave all reporting to enqueue's TUDCCenter.requestResult calls.
        this.enqueue(14, new ResultListener() {

            @Override
            public void onSuccess(String result) {
                Tgt2StResponse tgt = Tson.fromJson(result,Tgt2StResponse.class);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

}
