/*
 * Posts a single password as JSON to the validation endpoint under request type 24 and leaves the
 * result to TUDCCenter reporting.
 */
package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.util.common.AppLogger;
import com.transsion.tudc.core.request.data.send.PasswordVerify;

public class PasswordVerifyRequest extends ApiRequest{

    public PasswordVerifyRequest(String password,int taskId) {
        super(taskId);
        AppLogger.log.getBuilder().setGlobalTag("PasswordVerifyRequest");

        // The password goes into PasswordVerify unchanged; no hashing is applied in this class.
        String data = Tson.toJson(new PasswordVerify(password));
        send("POST", "/api/pwd/v1/valid?",data,null, null,null);
    }

    public void request(){
        // The empty callbacks mean the caller learns the result only from TUDCCenter.
        this.enqueue(24, new ResultListener() {

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

}
