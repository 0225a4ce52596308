/*
 * Posts the old and new password as JSON to the modify endpoint under request type 25. The outcome
 * reaches the caller only through TUDCCenter, because the listener is empty.
 */
package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.util.common.AppLogger;
import com.transsion.tudc.core.request.data.send.PasswordModify;

public class PasswordModifyRequest extends ApiRequest{

    public PasswordModifyRequest(String oldPsd, String newPsd, int taskId) {
        super(taskId);
        AppLogger.log.getBuilder().setGlobalTag("PasswordModifyRequest");

        // Both strings go into PasswordModify exactly as the caller passed them.
        String data = Tson.toJson(new PasswordModify(oldPsd,newPsd));
        send("POST", "/api/pwd/v1/modify?",data,null, null,null);
    }

    public void request(){
        // The listener does nothing, so the only result is the report enqueue sends to TUDCCenter.
        this.enqueue(25, new ResultListener() {

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

}
