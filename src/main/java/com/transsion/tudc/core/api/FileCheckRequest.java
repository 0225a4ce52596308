/*
 * Sends a file checksum as JSON in a POST to the media checksum endpoint. The constructor prepares
 * the call through the inherited send, and sendFileCheck enqueues it under number 39 with a
 * listener that takes no action on either outcome.
 */
package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.util.common.AppLogger;
import com.transsion.tudc.core.request.data.send.FileCheck;

public class FileCheckRequest extends ApiRequest {


    public FileCheckRequest(String checksum, int taskId) {
        super(taskId);
        AppLogger.log.getBuilder().setGlobalTag("FileCheckRequest");
        String json = Tson.toJson(new FileCheck(checksum));
        this.send("POST", "/service/media/file/v1/checksum?", json, null, null, null);
    }

    public void sendFileCheck() {
        enqueue(39, new ApiRequest.ResultListener(){
             @Override
             public void onSuccess(String json) {
            }
            @Override
            public void onError(int code, String errorMsg) {
            }
        });
    }


}
