/*
 * Requests the user's st, nickname and avatar through the shared TUDC instance and hands the reply
 * to the caller's listener. getUserSt and getUserStWithAppid each key the listener by a new UUID
 * in mListenerMap before sending. TUDCOnResult finds the listener again by the user_data it gets
 * back with reqType 13, reports success or error, and removes the entry. mTudcGetUserStListener is
 * overwritten by each request and each lookup, so the map decides which listener answers.
 */
package com.telnovel.tudcsdk.login.model;

import a.a.a.a.a_2;

import android.text.TextUtils;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.internal.MidCoreWrapper;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpResultListener;
import com.telnovel.tudcsdk.utils.LogUtils;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSt implements IUserSt, TUDCHttpResultListener {
    /**
     * Raw map from request id to TudcGetUserStListener. An entry leaves on a -2 or 0 return from
     * TUDCGetUserSt, or when a reqType 13 reply for its id arrives.
     */
    @SuppressWarnings("unchecked")
    private HashMap mListenerMap = new HashMap();

    /**
     * Shared slot reassigned by every request and every lookup. TUDCOnResult reloads it from
     * mListenerMap before calling it.
     */
    TudcInnerListener.TudcGetUserStListener mTudcGetUserStListener;
    @SuppressWarnings("unchecked")
    @Override
    public void getUserSt(Object userData,TudcInnerListener.TudcGetUserStListener listener){
        String user_data = UUID.randomUUID().toString();
        mTudcGetUserStListener = listener;
        // The listener is stored before the request is sent. A return of -2 or 0 also tells the
        // listener directly, with code -2 or 4100 respectively, and removes the map entry.
        mListenerMap.put(user_data, mTudcGetUserStListener);
        int result = MidCoreWrapper.getTUDCInstance().TUDCGetUserSt(user_data, this);
        // These are two separate checks on one value, so at most one matches and an immediate
        // failure is reported only once. Any other return leaves the entry for TUDCOnResult.
        if (result == -2) {
            mListenerMap.remove(user_data);
            if (listener != null) {
                listener.onTudcGetUserStError(-2, "");
            }
        }
        if (result == 0) {
            mListenerMap.remove(user_data);
            if (listener != null) {
                listener.onTudcGetUserStError(4100, "");
            }
        }
    }

    /**
     * A -2 or 0 return is reported directly, as in getUserSt.
     */
    @SuppressWarnings("unchecked")
    public void getUserStWithAppid(String appId,Object classer,TudcInnerListener.TudcGetUserStListener listener)
    {
        String user_data = UUID.randomUUID().toString();
        mTudcGetUserStListener = listener;
        mListenerMap.put(user_data,mTudcGetUserStListener);
        int result = MidCoreWrapper.getTUDCInstance().TUDCGetUserSt(user_data, this);
        if (result == -2) {
            mListenerMap.remove(user_data);
            if (listener != null) {
                listener.onTudcGetUserStError(-2, "");
            }
        }
        if (result == 0) {
            mListenerMap.remove(user_data);
            if (listener != null) {
                listener.onTudcGetUserStError(4100, "");
            }
        }
    }

    /**
     * A code of 0 means success. Only reqType 13 is handled, and other types are ignored. A null,
     * non-String or empty user_data dispatches nothing.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void TUDCOnResult(int handle, int reqType, int code, String msg, int httpCode, Object body,
                             Object user_data) {
        LogUtils.i("UserSt", " TUDCOnResult httpHandle =" + handle + " flag=" + reqType + " code=" + code + " msg=" + msg + " result:" + body + " user_data:" + user_data);
        String  requestId = null;
        if (user_data instanceof String) {
            requestId = (String) user_data;
        }
        if (code == 0) {
            switch (reqType) {
                // user st request
                case 13: {
                    if (!TextUtils.isEmpty(requestId)) {
                        // The body is parsed before the listener lookup. Fields are read in order
                        // st, nickname, avatar, and a missing key leaves the later ones empty. For
                        // example, a body with st and nickname but no avatar gives (st, nickname,
                        // ""). Success is reported even if parsing fails, with empty strings.
                        JSONObject jsonObject = null;
                        String st = "";
                        String nickName = "";
                        String avatar = "";
                        try {
                            jsonObject = new JSONObject(body.toString());
                            st = jsonObject.getString("st");
                            nickName = jsonObject.getString("nickname");
                            avatar = jsonObject.getString("avatar");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mTudcGetUserStListener = (TudcInnerListener.TudcGetUserStListener) mListenerMap
                                .get(requestId);
                        if (mTudcGetUserStListener != null) {
                            mTudcGetUserStListener.onTudcGetUserStSuccess(st,nickName,avatar);
                        }
                        // Removed whether or not a listener was stored, so a repeated reply for
                        // the same id is not delivered again.
                        mListenerMap.remove(requestId);
                    }
                }
                break;
                default:
                    break;
            }
        } else {
            // For code 4098 the message is replaced when an application context exists. The code
            // passed on stays 4098.
            if (4098 == code && Tudcsdk.getApplicationContext() != null) {
                msg = a_2.a(2132017194);
            }
            switch (reqType) {
                // The listener gets the code unchanged together with msg, which for 4098 may be
                // the replaced text. The entry is then removed.
                case 13: {
                    if (!TextUtils.isEmpty(requestId)) {
                        mTudcGetUserStListener = (TudcInnerListener.TudcGetUserStListener) mListenerMap
                                .get(requestId);

                        if (mTudcGetUserStListener != null) {
                            mTudcGetUserStListener.onTudcGetUserStError(code, msg);
                        }

                        mListenerMap.remove(requestId);
                    }
                }
                break;

                default:
                    break;
            }
        }
    }
}
