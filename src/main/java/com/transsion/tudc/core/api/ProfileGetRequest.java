/*
 * Fetches profile information for an openid as a GET, passing openid and properties as signer
 * params, and reports the outcome under request type 35.
 */
package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.util.common.AppLogger;
import com.transsion.tudc.core.request.data.response.ProfileResponse;

import java.util.HashMap;

public class ProfileGetRequest extends ApiRequest{

    public ProfileGetRequest(String openId, String properties, int taskId) {
        super(taskId);
        AppLogger.log.getBuilder().setGlobalTag("ProfileGetRequest");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("openid", openId);
        // A null openId or properties is still put into the map and handed to the signer.
        map.put("properties", properties);

        // The empty content and absence of a body leave the builder at GET. The map reaches the
        // final URL only through signer.getUrl().
        send("GET", "/service/profile/v1/info?","",null, map,null);
    }

    public void request(){
        // The parsed response is not forwarded; the raw body goes to TUDCCenter with the HTTP 200
        // report.
        this.enqueue(35, new ResultListener() {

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
