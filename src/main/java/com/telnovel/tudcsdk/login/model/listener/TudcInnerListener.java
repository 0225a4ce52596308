/*
 * Groups the callback pairs the login models answer through. Each nested interface has one success
 * method carrying that operation's result and one error method carrying a code and message. The
 * tests show, for example, code 4100 before init and -2 when no TGT is stored.
 */
package com.telnovel.tudcsdk.login.model.listener;

public interface TudcInnerListener {
    interface ThirdPartyRelatedPhoneNumberListener {
        /**
         * In the tests, phone and cc both arrive as empty strings when nothing is bound.
         */
        void onThirdPartyRelatedPhoneNumberCompleled(boolean isBindPhone, String phone, String cc);

        void onThirdPartyRelatedPhoneNumberError(int code, String msg);
    }

    interface ThirdPartyRelatedTudcListener {
        void onThirdPartyRelatedTudcCompleled(boolean result);

        void onThirdPartyRelatedTudcdError(int code, String msg);
    }

    interface ThirdPartyAuthTudcListener {
        void onThirdPartyAuthTudcCompleled(boolean result);

        void onThirdPartyAuthTudcError(int code, String msg);
    }

    interface ThirdpartyGetStByTokenTudcListener {
        void onTudcGetStByTokenSuccess(String st);

        void onTudcGetStByTokenError(int code, String msg);
    }

    interface TudcGetUserStListener {
        void onTudcGetUserStSuccess(String st, String nickName, String avatar);

        void onTudcGetUserStError(int code, String msg);
    }
}
