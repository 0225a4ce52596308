/*
 * Posts a caller-built Profile as JSON to the profile modify endpoint and reports the outcome
 * under request type 36.
 */
package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.util.common.AppLogger;
import com.transsion.tudc.core.request.data.response.ProfileResponse;
import com.transsion.tudc.core.request.data.send.Profile;

public class ProfileEditRequest extends ApiRequest{

    public ProfileEditRequest(Profile profile,int taskId) {
        super(taskId);
        AppLogger.log.getBuilder().setGlobalTag("ProfileEditRequest");
        // Every field of the Profile is serialised as is; this class neither checks nor fills any
        // of them.
        String data = Tson.toJson(profile);
        send("POST", "/service/profile/v1/modify?",data,null, null,null);
    }

    public void request(){
        // The parsed ProfileResponse stays local, so results reach the caller only through
        // TUDCCenter.
        this.enqueue(36, new ResultListener() {

            @Override
            public void onSuccess(String result) {
                ProfileResponse base = Tson.fromJson(result,ProfileResponse.class);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

}
