/*
 * The third-party login operations the models offer: phone auth, binding check, binding, and st by
 * token. Each call returns nothing. Its outcome arrives only through the completed or error
 * callback of the listener it was given.
 */
package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.param.TUDCLoginParam;

public interface IThirdPartLoginModel {
    void TUDCAuthByPhone(String country_code, String phone_number, String sms_code, Object classer,
                         TudcInnerListener.ThirdPartyAuthTudcListener listener);

    void TUDCCheckIsBindPhone(TudcInnerListener.ThirdPartyRelatedPhoneNumberListener listener);

    void TUDCBind(TUDCLoginParam args, Object classer, TudcInnerListener.ThirdPartyRelatedTudcListener listener);

    void TUDCGetStByToken(String token, Object classer, TudcInnerListener.ThirdpartyGetStByTokenTudcListener listener);
}
