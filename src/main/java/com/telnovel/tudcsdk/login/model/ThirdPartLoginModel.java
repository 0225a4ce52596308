/*
 * Sends third-party login requests (auth by phone, phone-binding check, bind, and st by token)
 * through the shared TUDCCenter and routes each asynchronous reply back to the caller's listener.
 * Each request method creates a random UUID string as user_data, stores the listener under it in
 * one of four maps, and passes that string and this object to TUDCCenter. TUDCOnResult receives
 * the same user_data back, looks the listener up in the map chosen by reqType, calls its success
 * or error method, and removes the entry. The four single-listener fields are overwritten by each
 * request and each lookup, while the maps hold one entry per pending request.
 */
package com.telnovel.tudcsdk.login.model;

import a.a.a.a.a_2;

import android.text.TextUtils;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.internal.MidCoreWrapper;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.TUDCCenter;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpResultListener;
import com.telnovel.tudcsdk.midcore.param.TUDCLoginParam;
import com.telnovel.tudcsdk.utils.LogUtils;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the request sender and as the TUDCHttpResultListener given to every TUDCCenter
 * call, so all four kinds of reply come back through its own TUDCOnResult.
 */
public class ThirdPartLoginModel implements IThirdPartLoginModel, TUDCHttpResultListener {
    private final String TAG = ThirdPartLoginModel.class.getSimpleName();
    private TUDCCenter tudcCenter;
    /**
     * These fields hold the listener of the latest request or lookup of their kind. TUDCOnResult
     * reloads them from the maps before each call, so the map entry, not the field, decides which
     * listener is answered.
     */
    TudcInnerListener.ThirdPartyRelatedPhoneNumberListener thirdPartyRelatedPhoneNumberListener;
    TudcInnerListener.ThirdPartyRelatedTudcListener thirdPartyRelatedTudcListener;
    TudcInnerListener.ThirdPartyAuthTudcListener thirdPartyAuthTudcListener;
    TudcInnerListener.ThirdpartyGetStByTokenTudcListener thirdpartyGetStByTokenTudcListener;
    /**
     * Raw maps from the UUID request id to the listener of one pending request, with values cast
     * back to the listener type on lookup. An entry leaves either on a 0 return from TUDCCenter or
     * when its reply is dispatched.
     */
    @SuppressWarnings("unchecked")
    private HashMap mThirdPartyRelatedPhoneNumberListenerMap = new HashMap();
    @SuppressWarnings("unchecked")
    private HashMap mThirdPartyRelatedTudcListenerMap = new HashMap();
    @SuppressWarnings("unchecked")
    private HashMap mThirdPartyAuthTudcListenerMap = new HashMap();
    @SuppressWarnings("unchecked")
    private HashMap mThirdpartyGetStByTokenTudcListenerMap = new HashMap();


    public ThirdPartLoginModel() {
        // The TUDC instance is fetched once here and reused by every request method.
        tudcCenter = MidCoreWrapper.getTUDCInstance();

    }

    /**
     * Starts an auth-by-phone request whose reply is handled in TUDCOnResult as reqType 7. A
     * return of 0 removes the entry and reports code 4100 with an empty message at once, the same
     * pattern as TUDCCheckIsBindPhone.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void TUDCAuthByPhone(String country_code, String phone_number, String sms_code,
                                Object classer, TudcInnerListener.ThirdPartyAuthTudcListener listener) {
        // A new random UUID per call gives each pending request its own key, so several
        // outstanding requests with different listeners keep separate map entries.
        String user_data = UUID.randomUUID().toString();
        thirdPartyAuthTudcListener = listener;
        mThirdPartyAuthTudcListenerMap.put(user_data, thirdPartyAuthTudcListener);
        int result = tudcCenter.TUDCAuthByPhone(country_code, phone_number, sms_code, user_data, this);
        if (result == 0) {
            mThirdPartyAuthTudcListenerMap.remove(user_data);
            if (listener != null) {
                listener.onThirdPartyAuthTudcError(4100, "");
            }
        }
    }

    /**
     * Asks whether a phone is bound. The reply is handled as reqType 16 and is parsed there into
     * the bound flag, phone and cc.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void TUDCCheckIsBindPhone(TudcInnerListener.ThirdPartyRelatedPhoneNumberListener listener) {
        String user_data = UUID.randomUUID().toString();
        thirdPartyRelatedPhoneNumberListener = listener;
        mThirdPartyRelatedPhoneNumberListenerMap.put(user_data, thirdPartyRelatedPhoneNumberListener);
        int result = tudcCenter.TUDCCheckIsBindPhone(user_data, this);

        // The listener is stored before the request is sent, so that an early result finds it. A
        // return of 0 means the request was not taken: the entry is removed and the listener is
        // told at once with code 4100. Any other value keeps it in the map until TUDCOnResult
        // answers.
        if (result == 0) {
            mThirdPartyRelatedPhoneNumberListenerMap.remove(user_data);
            if (listener != null) {
                listener.onThirdPartyRelatedPhoneNumberError(4100, "");
            }
        }
    }

    /**
     * Sends a bind request built from args. Replies with reqType 17, 19, 20 or 21 are looked up in
     * the relation map this method fills, and a 0 return is reported as 4100 at once.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void TUDCBind(TUDCLoginParam args, Object classer, TudcInnerListener.ThirdPartyRelatedTudcListener listener) {
        String user_data = UUID.randomUUID().toString();
        thirdPartyRelatedTudcListener = listener;
        mThirdPartyRelatedTudcListenerMap.put(user_data, thirdPartyRelatedTudcListener);
        int result = tudcCenter.TUDCBind(args, user_data, this);
        if (result == 0) {
            mThirdPartyRelatedTudcListenerMap.remove(user_data);
            if (listener != null) {
                listener.onThirdPartyRelatedTudcdError(4100, "");
            }
        }
    }

    /**
     * Exchanges a token for an st string, always passing the fixed first argument "hiaccount". The
     * reply is handled as reqType 14, which reads the st field from the body.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void TUDCGetStByToken(String token, Object classer, TudcInnerListener.ThirdpartyGetStByTokenTudcListener listener) {
        String userData = UUID.randomUUID().toString();
        thirdpartyGetStByTokenTudcListener = listener;
        mThirdpartyGetStByTokenTudcListenerMap.put(userData, thirdpartyGetStByTokenTudcListener);
        int result = tudcCenter.TUDCGetStByToken("hiaccount", token, userData, this);
        if (result == 0) {
            mThirdpartyGetStByTokenTudcListenerMap.remove(userData);
            if (listener != null) {
                listener.onTudcGetStByTokenError(4100, "");
            }
        }

    }
    /**
     * Dispatches a finished request. A code of 0 selects the success branch; any other value
     * selects the error branch, and that value is passed on as the error code. reqType picks the
     * map: 16 is the phone-binding check, 17, 19, 20 and 21 are relation requests, 14 is st by
     * token and 7 is auth by phone. Other types are ignored. A null, non-String or empty
     * user_data dispatches nothing.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void TUDCOnResult(int handle, int reqType, int code, String msg, int httpCode, Object body,
                             Object user_data) {
        LogUtils.i(TAG, "TUDCOnResult httpHandle =" + handle + " flag=" + reqType + " code=" + code + " msg=" + msg + " result:"
                + body + " user_data:" + user_data);
        // A user_data of any other type leaves requestId null, and the isEmpty checks below treat
        // null as empty.
        String requestId = null;
        if (user_data instanceof String) {
            requestId = (String) user_data;
        }
        if (code == 0) {
            switch (reqType) {
                // phone binding check
                case 16: {

                    if (!TextUtils.isEmpty(requestId)) {

                        // The lookup result replaces the shared field, so the listener called is
                        // the one stored for this request id, not the one from the latest request.
                        thirdPartyRelatedPhoneNumberListener = (TudcInnerListener.ThirdPartyRelatedPhoneNumberListener) mThirdPartyRelatedPhoneNumberListenerMap
                                .get(requestId);

                        if (thirdPartyRelatedPhoneNumberListener != null) {
                            JSONObject obj = null;
                            // If parsing fails, these defaults are sent. Fields are read in order,
                            // so a missing key stops the rest. For example,
                            // {"isBindPhone":"1","isBindEmail":"0","phone":"5551234","cc":"86"}
                            // gives (true, "5551234", "86"), but if isBindEmail is missing,
                            // getString throws after isBindPhone was set and the listener gets
                            // (true, "", "").
                            boolean isBindPhone = false;
                            String phone = "", cc = "";
                            int isBindEmail = -1;
                            try {
                                obj = new JSONObject(body.toString());
                                int flag = Integer.parseInt(obj.getString("isBindPhone"));
                                isBindPhone = flag == 1;
                                isBindEmail = Integer.parseInt(obj.getString("isBindEmail"));
                                phone = obj.getString("phone");
                                cc = obj.getString("cc");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            thirdPartyRelatedPhoneNumberListener.onThirdPartyRelatedPhoneNumberCompleled(
                                    isBindPhone, phone, cc);
                        }
                        // The entry is removed whether or not a listener was found, so a repeated
                        // reply for the same id reaches no listener.
                        mThirdPartyRelatedPhoneNumberListenerMap.remove(requestId);
                    }
                }
                break;

                // third-party relation requests
                case 17:
                case 19:
                case 20:
                case 21:
                {
                    if (!TextUtils.isEmpty(requestId)) {

                        thirdPartyRelatedTudcListener = (TudcInnerListener.ThirdPartyRelatedTudcListener) mThirdPartyRelatedTudcListenerMap
                                .get(requestId);

                        if (thirdPartyRelatedTudcListener != null) {
                            // Success of any of these request types is reported only as true. The
                            // payload in body is not read.
                            thirdPartyRelatedTudcListener.onThirdPartyRelatedTudcCompleled(true);
                        }
                        mThirdPartyRelatedTudcListenerMap.remove(requestId);
                    }
                }
                break;
                // st by token
                case 14: {
                    if (!TextUtils.isEmpty(requestId)) {

                        thirdpartyGetStByTokenTudcListener = (TudcInnerListener.ThirdpartyGetStByTokenTudcListener) mThirdpartyGetStByTokenTudcListenerMap
                                .get(requestId);

                        if (thirdpartyGetStByTokenTudcListener != null) {

                            JSONObject obj = null;
                            // If body has no st key, the listener still gets
                            // onTudcGetStByTokenSuccess, but with an empty st.
                            String st = "";
                            try {
                                obj = new JSONObject(body.toString());
                                st = obj.getString("st");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            thirdpartyGetStByTokenTudcListener.onTudcGetStByTokenSuccess(st);

                        }
                        mThirdpartyGetStByTokenTudcListenerMap.remove(requestId);
                    }
                }
                break;
                // auth by phone
                case 7: {
                    if (!TextUtils.isEmpty(requestId)) {

                        thirdPartyAuthTudcListener = (TudcInnerListener.ThirdPartyAuthTudcListener) mThirdPartyAuthTudcListenerMap
                                .get(requestId);

                        if (thirdPartyAuthTudcListener != null) {
                            // Auth success also carries only true, and body is not read.
                            thirdPartyAuthTudcListener.onThirdPartyAuthTudcCompleled(true);
                        }
                        mThirdPartyAuthTudcListenerMap.remove(requestId);
                    }
                }
                break;
            }
        } else {
            // For code 4098 the message is replaced, but only when an application context exists.
            // The listener still receives 4098 as the code.
            if (4098 == code && Tudcsdk.getApplicationContext() != null) {
                msg = a_2.a(2132017194);
            }
            // Each error case matches its success case: the same map is used, the listener gets
            // the code and msg, and the entry is removed even when no listener was stored.
            switch (reqType) {
                case 16: {

                    if (!TextUtils.isEmpty(requestId)) {

                        thirdPartyRelatedPhoneNumberListener = (TudcInnerListener.ThirdPartyRelatedPhoneNumberListener) mThirdPartyRelatedPhoneNumberListenerMap
                                .get(requestId);

                        if (thirdPartyRelatedPhoneNumberListener != null) {
                            thirdPartyRelatedPhoneNumberListener.onThirdPartyRelatedPhoneNumberError(code,
                                    msg);
                        }
                        mThirdPartyRelatedPhoneNumberListenerMap.remove(requestId);
                    }
                }
                break;

                case 17:
                case 19:
                case 20:
                case 21:
                {
                    if (!TextUtils.isEmpty(requestId)) {

                        thirdPartyRelatedTudcListener = (TudcInnerListener.ThirdPartyRelatedTudcListener) mThirdPartyRelatedTudcListenerMap
                                .get(requestId);

                        if (thirdPartyRelatedTudcListener != null) {
                            thirdPartyRelatedTudcListener.onThirdPartyRelatedTudcdError(code, msg);
                        }
                        mThirdPartyRelatedTudcListenerMap.remove(requestId);
                    }
                }
                break;

                case 14: {
                    if (!TextUtils.isEmpty(requestId)) {

                        thirdpartyGetStByTokenTudcListener = (TudcInnerListener.ThirdpartyGetStByTokenTudcListener) mThirdpartyGetStByTokenTudcListenerMap
                                .get(requestId);
                        if (thirdpartyGetStByTokenTudcListener != null) {
                            thirdpartyGetStByTokenTudcListener.onTudcGetStByTokenError(code, msg);
                        }
                        mThirdpartyGetStByTokenTudcListenerMap.remove(requestId);
                    }
                }
                break;

                case 7: {
                    if (!TextUtils.isEmpty(requestId)) {

                        thirdPartyAuthTudcListener = (TudcInnerListener.ThirdPartyAuthTudcListener) mThirdPartyAuthTudcListenerMap
                                .get(requestId);
                        if (thirdPartyAuthTudcListener != null) {
                            thirdPartyAuthTudcListener.onThirdPartyAuthTudcError(code, msg);
                        }
                        mThirdPartyAuthTudcListenerMap.remove(requestId);
                    }
                }
                break;
                default:
                    break;
            }
        }

    }
}
