/*
 * Walks through a login and two follow-up queries against a local AccountServer, printing each
 * answer instead of asserting. init runs first and DOMAIN is set right after, so every request
 * goes to the local server. The login is waited for by polling TgtStore and each listener call by
 * a latch, so the steps run strictly one after another.
 */
package com.telnovel.tudcsdk;

import com.telnovel.tudcsdk.login.model.ThirdPartLoginModel;
import com.telnovel.tudcsdk.login.model.UserSt;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.transsion.core.utils.SharedPreferencesUtil;
import com.transsion.tudc.core.api.LoginCommonRequest;
import com.transsion.tudc.core.header.TgtStore;
import com.transsion.tudc.server.AccountServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's short example, under Robolectric as the Android host (mvn -B test -Pexample): logs in
 * against the stand-in account server, then asks for the user's st and whether a phone is bound.
 */
@RunWith(RobolectricTestRunner.class)
public class TudcExample {
    @Test
    public void run() throws Exception {
        // Its secret must equal the appSecret given to init; TudcsdkTest shows a different secret
        // gets error 4001, sign mismatch.
        AccountServer server = new AccountServer("example-secret", 0);
        Tudcsdk.init(RuntimeEnvironment.getApplication(), "example-app", "example-key", "example-secret", "example-channel");
        // DOMAIN in the TUDC preferences is the server address that requests use, as
        // BuildApkConfig describes.
        SharedPreferencesUtil.getInstance("TUDC").putString("DOMAIN", server.url());

        // The last argument, 100, is the task id. No TUDCCenter call kept it, so the login's
        // answer is only logged and the TGT is polled for instead.
        new LoginCommonRequest(3, "alice", "alice-password", "", 100).request();
        TgtStore tgtStore = new TgtStore();
        // At most 500 checks 20 ms apart, about 10 seconds, ending as soon as a TGT is stored.
        for (int i = 0; i < 500 && !tgtStore.hasTgt(); i++) {
            Thread.sleep(20);
        }
        // Printed even if the wait ran out, since the example asserts nothing.
        System.out.println("login: TGT " + tgtStore.getTgt());

        final CountDownLatch stDone = new CountDownLatch(1);
        // Needs the TGT from login; without one the listener gets -2 at once, as
        // userStWithoutTgtGivesMinusTwo shows.
        new UserSt().getUserSt(null, new TudcInnerListener.TudcGetUserStListener() {
            @Override
            public void onTudcGetUserStSuccess(String st, String nickName, String avatar) {
                System.out.println("getUserSt: st " + st + ", nickname '" + nickName + "', avatar '" + avatar + "'");
                stDone.countDown();
            }

            @Override
            public void onTudcGetUserStError(int code, String msg) {
                System.out.println("getUserSt: error " + code + " " + msg);
                stDone.countDown();
            }
        });
        // await's result is ignored, so after 15 seconds the example moves on even with no answer.
        stDone.await(15, TimeUnit.SECONDS);
        final CountDownLatch bindDone = new CountDownLatch(1);
        // Starts only after the st step has ended, so the printed lines stay in order.
        new ThirdPartLoginModel().TUDCCheckIsBindPhone(new TudcInnerListener.ThirdPartyRelatedPhoneNumberListener() {
            @Override
            public void onThirdPartyRelatedPhoneNumberCompleled(boolean isBindPhone, String phone, String cc) {
                System.out.println("TUDCCheckIsBindPhone: isBindPhone " + isBindPhone + ", phone '" + phone + "', cc '" + cc + "'");
                bindDone.countDown();
            }

            @Override
            public void onThirdPartyRelatedPhoneNumberError(int code, String msg) {
                System.out.println("TUDCCheckIsBindPhone: error " + code + " " + msg);
                bindDone.countDown();
            }
        });
        bindDone.await(15, TimeUnit.SECONDS);
        // Releases the local server started at the top.
        server.stop();
    }
}
