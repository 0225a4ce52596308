/*
 * Sends each account request under a unique handle and routes its answer back to whoever asked.
 * The caller-facing methods store the listener and user data in a static map before the request is
 * built, so even an answer that comes back at once finds its entry. requestResult is the single
 * way back: it takes the entry out and calls the listener. All state is static, so every
 * TUDCCenter instance shares the same handles and pending map.
 */
package com.telnovel.tudcsdk.midcore;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpResultListener;
import com.telnovel.tudcsdk.midcore.param.TUDCLoginParam;
import com.telnovel.tudcsdk.utils.LogUtils;
import com.transsion.tudc.core.api.BindCheckRequest;
import com.transsion.tudc.core.api.BindFacebookRequest;
import com.transsion.tudc.core.api.BindGoogleRequest;
import com.transsion.tudc.core.api.BindPhoneRequest;
import com.transsion.tudc.core.api.BindTwitterRequest;
import com.transsion.tudc.core.api.GetStByTgtRequest;
import com.transsion.tudc.core.api.GetStByTokenRequest;
import com.transsion.tudc.core.api.LoginCaptchaRequest;
import com.transsion.tudc.core.header.TgtStore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Joins the login models to the requests. Each call gives its request a new handle (the request's
 * task id), keeps the listener and user data under it and returns it; 0 means the request was not
 * sent because the SDK has not been initialised. requestResult hands each answer to what is kept
 * under its handle.
 */
public class TUDCCenter {
    private static final String TAG = "TUDCCenter";
    /**
     * Starts at 0 and is always incremented before use, so the first handle is 1 and 0 stays free
     * to mean "not sent"; incrementAndGet keeps handles unique across threads.
     */
    private static final AtomicInteger sLastHandle = new AtomicInteger();
    /**
     * Maps a handle to {listener, userData}. It is a ConcurrentHashMap because calls and answers
     * may come from different threads. An entry leaves only through requestResult.
     */
    private static final Map<Integer, Object[]> sPending = new ConcurrentHashMap<>();

    /**
     * Stores nothing and returns 0 when Tudcsdk.init has not run (null context). Otherwise it
     * stores the pair under the next handle: the first call after loading returns 1, the next 2,
     * whatever the request.
     */
    private static int keep(Object userData, TUDCHttpResultListener listener) {
        if (Tudcsdk.getApplicationContext() == null) {
            return 0;
        }
        int handle = sLastHandle.incrementAndGet();
        // Listener first, user data second; requestResult reads them back by these positions.
        sPending.put(handle, new Object[]{listener, userData});
        return handle;
    }

    /**
     * Each caller-facing method has the same shape: keep, then send only with a non-zero handle,
     * then return that handle.
     */
    public int TUDCCheckIsBindPhone(Object userData, TUDCHttpResultListener listener) {
        int handle = keep(userData, listener);
        if (handle != 0) {
            new BindCheckRequest(handle).sendBindCheck();
        }
        return handle;
    }

    public int TUDCAuthByPhone(String countryCode, String phone, String smsCode, Object userData, TUDCHttpResultListener listener) {
        int handle = keep(userData, listener);
        if (handle != 0) {
            new LoginCaptchaRequest(countryCode, phone, smsCode, handle).request();
        }
        return handle;
    }

    public int TUDCBind(TUDCLoginParam param, Object userData, TUDCHttpResultListener listener) {
        int handle = keep(userData, listener);
        // With 0 nothing was kept, so the switch is skipped.
        if (handle == 0) {
            return 0;
        }
        // Any other type sends no request, yet the handle is still returned and its entry stays in
        // sPending.
        switch (param.type) {
            case 17:
                new BindPhoneRequest(param.captcha, param.phoneNum, param.phoneCode, handle).sendBindPhone();
                break;
            case 19:
                new BindGoogleRequest(param.googleToken, param.googleEmail, param.gaid, handle).sendBindGoogle();
                break;
            case 20:
                new BindFacebookRequest(param.facebookToken, param.facebookTokenSecret, handle).sendBindFacebook();
                break;
            case 21:
                new BindTwitterRequest(param.twitterToken, param.twitterTokenSecret, param.twitterScreenName, handle).sendBindTwitter();
                break;
        }
        return handle;
    }

    /**
     * The request takes token before service, the reverse of this method's parameter order.
     */
    public int TUDCGetStByToken(String service, String token, Object userData, TUDCHttpResultListener listener) {
        int handle = keep(userData, listener);
        if (handle != 0) {
            new GetStByTokenRequest(token, service, handle).request();
        }
        return handle;
    }

    /**
     * Returns -2 without sending when no TGT is stored.
     */
    public int TUDCGetUserSt(Object userData, TUDCHttpResultListener listener) {
        // Checked before the TGT, so an uninitialised SDK gives 0 rather than -2.
        if (Tudcsdk.getApplicationContext() == null) {
            return 0;
        }
        // Nothing is kept in this case, so no answer will follow the -2.
        if (!new TgtStore().hasTgt()) {
            return -2;
        }
        // The context was just checked, so keep returns a real handle here.
        int handle = keep(userData, listener);
        new GetStByTgtRequest(handle).request();
        return handle;
    }

    /**
     * Passes reqType, code, msg, httpCode and body to the listener unchanged, together with the
     * user data kept under handle.
     */
    public static void requestResult(int handle, int reqType, int code, String msg, int httpCode, Object body) {
        // remove makes delivery happen once: a second result for the same handle finds nothing.
        Object[] kept = sPending.remove(handle);
        // Handles no caller kept, such as task ids the tests give requests directly, are only
        // logged at info level. TudcsdkTest.answer parses this exact "requestResult handle=...
        // code=..." form.
        if (kept == null) {
            LogUtils.i(TAG, "requestResult handle=" + handle + " reqType=" + reqType + " code=" + code + " msg=" + msg);
            return;
        }
        ((TUDCHttpResultListener) kept[0]).TUDCOnResult(handle, reqType, code, msg, httpCode, body, kept[1]);
    }
}
