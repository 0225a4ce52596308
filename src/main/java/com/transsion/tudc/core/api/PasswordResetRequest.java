/*
 * Posts a reset made of type, account, verification code and the new password twice to the reset
 * endpoint as request type 26. The outcome is reported through TUDCCenter only.
 */
package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.util.common.AppLogger;
import com.transsion.tudc.core.request.data.send.PasswordReset;

public class PasswordResetRequest extends ApiRequest{

    public PasswordResetRequest(int type, String account, String code, String newPsd, String repPsd, int taskId) {
        super(taskId);
        AppLogger.log.getBuilder().setGlobalTag("PasswordResetRequest");

        // newPsd and repPsd are sent as separate fields, so any comparison between them is left to
        // the receiver.
        String data = Tson.toJson(new PasswordReset(type,account,code,newPsd,repPsd));
        send("POST", "/api/pwd/v1/reset?",data,null, null,null);
    }

    public void request(){
        // No local handling; enqueue reports every outcome to TUDCCenter.
        this.enqueue(26, new ResultListener() {

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

}
