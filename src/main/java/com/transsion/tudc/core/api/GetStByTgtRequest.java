/*
 * Posts a default BaseData JSON body to the st-by-tgt login endpoint and reports the outcome under
 * request type 13.
 */
package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.util.common.AppLogger;
import com.transsion.tudc.core.request.data.response.Tgt2StResponse;
import com.transsion.tudc.core.request.data.send.BaseData;

/**
 * Exchanges the current credentials (TGT) for the next credentials (ST).
 *     request type:post
 *     request head:Content-Type:application/json;charset=utf-8
 */

public class GetStByTgtRequest extends ApiRequest{

    public GetStByTgtRequest(int taskId) {
        super(taskId);
        // The tag is set on the shared AppLogger.log builder, so the most recently constructed
        // request names the log lines that follow.
        AppLogger.log.getBuilder().setGlobalTag("GetStByTgtRequest");
        String data = Tson.toJson(new BaseData());
        // Signing happens here at construction, so request() must be called on this same object.
        send("POST", "/api/login/v1/get/st/bytgt?",data,null, null,null);
    }

    public void request(){
        this.enqueue(13, new ResultListener() {

            @Override
            public void onSuccess(String result) {
                // The outcome has already reached TUDCCenter through enqueue, so this callback
                // forwards nothing.
                Tgt2StResponse tgt = Tson.fromJson(result,Tgt2StResponse.class);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

}
