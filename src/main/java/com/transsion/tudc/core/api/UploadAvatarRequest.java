/*
 * Uploads a local image file as a raw POST body under request type 40. Its headers describe the
 * file: its MD5, its byte range, its decoded width, the stored UID and a fresh per-request id. The
 * file stream is opened in the constructor, read whenever OkHttp writes the body, and closed in
 * whichever final callback runs.
 */
package com.transsion.tudc.core.api;

import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;

import com.transsion.core.utils.SharedPreferencesUtil;
import com.transsion.tudc.core.util.crypto.CryptoUtils;
import com.transsion.tudc.core.util.common.AppLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class UploadAvatarRequest extends ApiRequest{

    /**
     * Stays open from construction until onSuccess or onError. It is null when the file could not
     * be opened.
     */
    private FileInputStream fileStream;

    public UploadAvatarRequest(String fileName, int taskId) {
        super(taskId);
        AppLogger.log.getBuilder().setGlobalTag("UploadAvatarRequest");

        HashMap<String, String> headerMap = new HashMap<String, String>();
        // A single random UUID serves as both the request id and the session id.
        String rid = UUID.randomUUID().toString();

        headerMap.put("X-Telnovel-RequestId", rid);
        headerMap.put("Content-Disposition", "attachment; filename=\"pic.jpg\"");
        headerMap.put("X-Session-ID", rid);
        // The UID is read from the "TUDC" preferences, where the login and registration requests
        // store it.
        headerMap.put("X-Telnovel-Uid", SharedPreferencesUtil.getInstance("TUDC").getInt("UID")+"");
        headerMap.put("X-Telnovel-Md5", CryptoUtils.fileMd5(fileName));
        File file = new File(fileName);
        // For a 2048-byte file this produces "bytes 0-2047/2048". The last index is always the
        // length minus one.
        headerMap.put("X-Content-Range", String.format(Locale.getDefault(),"bytes 0-%d/%d",file.length()-1,file.length()));

        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile read only the image header and allocate no pixels.
        // If the file cannot be decoded, outWidth is -1 and that value is sent.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);
        int w = options.outWidth;
        headerMap.put("X-Telnovel-Thumb-Width", w+"");



        final MediaType contentType = MediaType.parse("image/jpg");


        try {
            // On failure the stream stays null, and writeTo later throws FileNotFoundException.
            // Because that is an IOException, it reaches onFailure and is reported with -1.
            fileStream = new FileInputStream(file);
        } catch(FileNotFoundException e) {
            e.printStackTrace();
        }

        // The empty content string is ignored because send gives the explicit RequestBody
        // precedence. The header map goes to the signer with the other headers.
        send("POST", "/service/media/file/v1/upload?","", new RequestBody() {
            @Nullable
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public void writeTo(BufferedSink bufferedSink) throws IOException {
                if (fileStream == null) {
                    throw new FileNotFoundException(fileName);
                }
                // from the start again when the body is written a second time
                fileStream.getChannel().position(0);
                OutputStream out = bufferedSink.outputStream();
                // The file is copied in 1024-byte chunks. The stream is deliberately left open
                // here, so a later write can rewind and send it again.
                byte[] buffer = new byte[1024];
                int len;
                while ((len = fileStream.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
        },null,headerMap);
    }

    public void request(){
        this.enqueue(40, new ResultListener() {

            @Override
            public void onSuccess(String result) {
                // Closing happens only in the final callbacks. A 401 resend triggers neither of
                // them, so the stream is still open for the second write.
                closeFile();
            }

            @Override
            public void onError(int code, String msg) {
                closeFile();
            }
        });
    }

    /**
     * A failure to close is only printed. The field is not cleared, so calling this twice just
     * closes the stream again.
     */
    private void closeFile() {
        if (fileStream != null) {
            try {
                fileStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
