/*
 * Builds a signed OkHttp request from a relative path plus a JSON string or a prepared body, then
 * sends it asynchronously and reports the outcome both to a ResultListener and to
 * TUDCCenter.requestResult. Subclasses call send in their constructor, which stores the inputs,
 * signs them and picks a client. They then call enqueue from their own request method with a fixed
 * request-type number, so enqueue always depends on an earlier send. One TLS context that trusts a
 * single bundled certificate is built lazily and shared by every instance. A response can update
 * the stored domain, and a 401 can update the stored time offset before one automatic resend.
 */
package com.transsion.tudc.core.api;

import android.content.Context;
import android.text.TextUtils;

import com.telnovel.tudcsdk.constant.BuildApkConfig;
import com.telnovel.tudcsdk.midcore.TUDCCenter;
import com.transsion.core.CoreUtil;
import com.transsion.core.log.LogUtils;
import com.transsion.core.utils.SharedPreferencesUtil;
import com.transsion.json.Tson;
import com.transsion.tudc.core.header.SignedRequest;
import com.transsion.tudc.core.util.common.AppLogger;
import com.transsion.tudc.core.request.data.response.BaseResponse;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class ApiRequest {
    /**
     * The inputs are all kept in fields so that the 401 path can call send again with exactly the
     * same arguments.
     */
    private String url;
    private String method;
    private Map params;
    private String content;
    private SignedRequest signer;
    private Request request;
    private OkHttpClient client;
    private Map headers;
    private RequestBody requestBody;
    /**
     * Shared by all instances and built on the first send. It is null both before that build and
     * after a failed build, so every later send tries to build it again until one attempt
     * succeeds.
     */
    private static SSLContext sslContext = null;
    /**
     * Kept per instance and never reset, so each request object resends at most once after a 401.
     */
    private boolean retried = false;
    /**
     * Passed unchanged to every TUDCCenter.requestResult call so the caller can match a result to
     * the task that started it.
     */
    private int taskId = 0;

    public ApiRequest(int taskId) {
        this.taskId = taskId;
    }

    /**
     * Does no network I/O. The final address is whatever signer.getUrl() returns for the relative
     * url and params, not url itself.
     */
    public void send(String method,String url, String content, RequestBody requestBody, Map params, Map headers) {
        this.method = method;
        this.url = url;
        this.content = content;
        this.requestBody = requestBody;
        this.params = params;
        this.headers = headers;
        if (sslContext == null){
            final Context context = CoreUtil.getContext();
            SSLContext tlsContext;
            try {
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // load(null, null) initialises an empty keystore, which is required before
                // setCertificateEntry can add the bundled certificate.
                KeyStore keyStore = KeyStore.getInstance("PKCS12", "BC");
                keyStore.load(null, null);
                InputStream inCert = context.getApplicationContext().getAssets().open("gd-class2-root_3in1.crt");
                Certificate certificate = CertificateFactory.getInstance("X.509").generateCertificate(inCert);
                keyStore.setCertificateEntry("trust",certificate);
                inCert.close();

                // The factory is initialised from this one-entry keystore, so the resulting trust
                // managers accept only chains that lead to the bundled certificate.
                trustManagerFactory.init(keyStore);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                tlsContext = SSLContext.getInstance("TLS");
                tlsContext.init(null, trustManagers, new SecureRandom());
            }catch (Exception e){
                e.printStackTrace();
                tlsContext = null;
            }
            sslContext = tlsContext;
        }
        // A new SignedRequest is made on every send, so a resend is signed again instead of
        // reusing the earlier headers.
        signer = new SignedRequest(method,content, this.url,params,headers);
        Headers signedHeaders = this.signer.getHeaders();
        Request.Builder builder = new Request.Builder();
        builder.url(this.signer.getUrl()).headers(signedHeaders);

        // An explicit requestBody takes precedence over content. Non-empty content becomes a JSON
        // POST. With neither one, the builder keeps OkHttp's default GET, which is how
        // ProfileGetRequest's empty content ends up as a GET.
        if (requestBody!=null) {
            builder.post(requestBody);
        } else if (content != null && content.length() != 0) {
            MediaType type = MediaType.parse("application/json; charset=utf-8");
            builder.post(RequestBody.create(type, content));
            AppLogger.log.json(content);
        }

        this.request = builder.build();
        // The new-server path uses the platform's default trust. Otherwise the pinned client is
        // built only when the shared context exists. If it does not exist, client keeps its
        // earlier value, which is null on a first send, and enqueue reports that as a failure.
        if(BuildApkConfig.isNewServer()){
            this.client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        else if (sslContext != null) {
            this.client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .sslSocketFactory(sslContext.getSocketFactory())
                    .build();
        }
        AppLogger.log.i("send body "+"\n"+content);
        AppLogger.log.i("send Headers "+"\n"+signedHeaders);
    }

    /**
     * Returns at once. The callbacks run on OkHttp's dispatcher thread, so listeners must not
     * touch the UI directly.
     */
    protected void enqueue(final int requestType,final ResultListener listener) {
        // Reports -1 in both code positions with an empty body, the same shape as a transport
        // failure.
        if (client == null) {
            // the pinned certificate could not be loaded: fail the request as an I/O error would
            if (listener != null) {
                listener.onError(-1, "no TLS context");
            }
            TUDCCenter.requestResult(taskId,requestType,-1,"no TLS context",-1,"");
            return;
        }
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e( "request fail, url:" + request.url() + ", error:" + e.getMessage());
                if (listener != null) {
                    listener.onError(-1, e.getMessage());
                }
                TUDCCenter.requestResult(taskId,requestType,-1,e.getMessage(),-1,"");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the body, so it is read exactly once here and reused for
                // logging, the listener and parsing.
                String body = response.body().string();
                LogUtils.d( "request success, url:" + request.url() + ", code:" + response.code());
                AppLogger.log.i("Receive Headers"+"\n"+response.headers());
                AppLogger.log.i(response.message());
                AppLogger.log.i(body);
                String domain = response.header("X-Telnovel-Domain");
                if(!TextUtils.isEmpty(domain)){
                    AppLogger.log.i("new domain:"+domain);
                    if(!domain.startsWith("http"))
                        domain = "https://"+domain;
                    SharedPreferencesUtil.getInstance("TUDC").putString("DOMAIN",domain);
                }
                if(response.code() == 401) {
                    String serverTime = response.header("X-Telnovel-Timestamp");
                    if (serverTime != null) {
                        // For example, a request time of 1000 and a server timestamp of 940 store
                        // 60. A server clock ahead of the client gives a negative value.
                        long timeOffset = signer.getRequestTime() - Long.valueOf(serverTime);
                        AppLogger.log.i("Time Offset(minutes):" + (timeOffset));
                        SharedPreferencesUtil.getInstance("TUDC").putLong("TIME_OFFSET", timeOffset);
                        // The resend rebuilds the request through send and enqueues it with the
                        // same requestType and listener, so the caller sees only the outcome of
                        // the second attempt.
                        if (!retried) {
                            retried = true;
                            AppLogger.log.i("Request retry!");
                            send(method,url,content,requestBody,params,headers);
                            enqueue(requestType,listener);
                        } else {
                            TUDCCenter.requestResult(taskId,requestType,-1,response.message(),response.code(),"");
                            listener.onError(response.code(),response.message());
                        }
                    } else {
                        TUDCCenter.requestResult(taskId,requestType,-1,response.message(),response.code(),"");
                        listener.onError(response.code(),response.message());
                    }
                } else if(response.code() == 200){
                    if (listener != null) {
                        AppLogger.log.json(body);
                        listener.onSuccess(body);
                        BaseResponse base = Tson.fromJson(body, BaseResponse.class);
                        TUDCCenter.requestResult(taskId,requestType,base.getCode(),base.getMsg(),200,body);
                    }
                } else{
                    if (listener != null) {
                        TUDCCenter.requestResult(taskId,requestType,-1,response.message(),response.code(),"");
                        listener.onError(response.code(),response.message());
                        AppLogger.log.e("onFail-code:"+response.code());
                        AppLogger.log.e("onFail-"+response.message());
                    }
                }
            }
        });
    }

    /**
     * onSuccess receives the raw body of an HTTP 200. onError receives the HTTP status, or -1 for
     * a transport failure or a missing client.
     */
    public interface ResultListener {
        void onSuccess(String result);
        void onError(int code, String msg);
    }

}
