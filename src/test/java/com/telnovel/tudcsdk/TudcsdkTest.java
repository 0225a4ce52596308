/*
 * Drives real requests through the SDK to a local AccountServer and checks both what callers hear
 * and what the server received. Each test gets a fresh server in setUp, with the SDK initialised
 * and DOMAIN pointed at it. Requests built directly with a task id are not kept by TUDCCenter, so
 * answer reads their outcome from its info log. Calls through the models are read from Heard.
 * server.last(path) gives the latest body and query a path received.
 */
package com.telnovel.tudcsdk;

import com.sun.net.httpserver.HttpServer;
import com.telnovel.tudcsdk.login.model.ThirdPartLoginModel;
import com.telnovel.tudcsdk.login.model.UserSt;
import com.telnovel.tudcsdk.midcore.param.TUDCLoginParam;
import com.transsion.core.utils.SharedPreferencesUtil;
import com.transsion.tudc.core.api.CaptchaByEmailRequest;
import com.transsion.tudc.core.api.CaptchaByEmailVerifyRequest;
import com.transsion.tudc.core.api.CaptchaBySMSRequest;
import com.transsion.tudc.core.api.CaptchaBySMSVerifyRequest;
import com.transsion.tudc.core.api.CheckExistRequest;
import com.transsion.tudc.core.api.FileCheckRequest;
import com.transsion.tudc.core.api.LoginCaptchaRequest;
import com.transsion.tudc.core.api.LoginCommonRequest;
import com.transsion.tudc.core.api.LoginFacebookRequest;
import com.transsion.tudc.core.api.LoginGoogleRequest;
import com.transsion.tudc.core.api.LoginTwitterRequest;
import com.transsion.tudc.core.api.PasswordModifyRequest;
import com.transsion.tudc.core.api.PasswordResetRequest;
import com.transsion.tudc.core.api.PasswordVerifyRequest;
import com.transsion.tudc.core.api.PhoneRegisterRequest;
import com.transsion.tudc.core.api.ProfileEditRequest;
import com.transsion.tudc.core.api.ProfileGetRequest;
import com.transsion.tudc.core.api.UploadAvatarRequest;
import com.transsion.tudc.core.header.TgtStore;
import com.transsion.tudc.core.request.data.send.Profile;
import com.transsion.tudc.server.AccountServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import a.a.a.a.a_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Each job of the SDK, as a caller uses it, against the stand-in account server. */
@RunWith(RobolectricTestRunner.class)
public class TudcsdkTest {
    /**
     * The server and the SDK share this secret so signatures match; start with another secret
     * makes the server refuse.
     */
    private static final String SECRET = "app-secret";
    /**
     * New for each test, since JUnit creates a new instance per test method.
     */
    private final Heard heard = new Heard();
    private AccountServer server;

    @Before
    public void setUp() throws Exception {
        // Second argument 0 here. The stale-clock test passes 3600 and then expects a TIME_OFFSET
        // of about -3600.
        server = new AccountServer(SECRET, 0);
        start(SECRET);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Can be called again mid-test to swap the app secret without a new server, as the
     * sign-mismatch test does.
     */
    private void start(String secret) {
        Tudcsdk.init(RuntimeEnvironment.getApplication(), "app-id", "app-key", secret, "test-channel");
        // Overwrites any DOMAIN left from before with this test's server.
        prefs().putString("DOMAIN", server.url());
    }

    private static SharedPreferencesUtil prefs() {
        return SharedPreferencesUtil.getInstance("TUDC");
    }

    /** The code that reached TUDCCenter.requestResult for a request made directly with this task id. */
    private static int answer(int taskId) throws InterruptedException {
        // The trailing space keeps handle 90 from matching the line for handle 900.
        String prefix = "requestResult handle=" + taskId + " ";
        // Polls every 20 ms for up to 15 seconds, rescanning the whole captured log each time, so
        // answers can arrive in any order.
        for (long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(15); System.nanoTime() < end; Thread.sleep(20)) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TUDCCenter")) {
                if (item.msg.startsWith(prefix)) {
                    // Takes the number after " code=", so "... reqType=5 code=-1 msg=x" gives -1;
                    // the spaces around it anchor the match.
                    return Integer.parseInt(item.msg.replaceFirst(".* code=(-?\\d+) .*", "$1"));
                }
            }
        }
        // No matching log line within 15 seconds means the request never finished.
        throw new AssertionError("no answer for task " + taskId);
    }

    private String body(String path, String field) {
        // Reads one JSON body field of the last request on path; a missing field makes get return
        // null and this line throw.
        return server.last(path).body.get(field).getAsString();
    }

    private static void login() throws InterruptedException {
        // Logs in as alice with task id 900 and waits for code 0, leaving a TGT for tests that
        // need a session.
        new LoginCommonRequest(3, "alice", "pw", "", 900).request();
        assertEquals(0, answer(900));
    }

    @Test
    public void loginsAndPhoneRegistrationStoreTgtAndUid() throws Exception {
        // Six ways to get a session, run in order with task ids 1000 to 1005. Each must succeed,
        // save the next UID and replace the TGT.
        Runnable[] jobs = {
                () -> new LoginCommonRequest(3, "alice", "pw", "", 1000).request(),
                () -> new LoginCaptchaRequest("86", "13800000001", "1234", 1001).request(),
                () -> new LoginGoogleRequest("id-token", "bob@example.com", "access", 1002).request(),
                () -> new LoginFacebookRequest("access", "fb-user", 1003).request(),
                () -> new LoginTwitterRequest("auth", "tw-user", "access", 1004).request(),
                () -> new PhoneRegisterRequest("86", "13800000002", "pw", "1234", 1005).request(),
        };
        // Starts empty, so the first check also proves a non-empty TGT was stored.
        String tgt = "";
        for (int i = 0; i < jobs.length; i++) {
            jobs[i].run();
            assertEquals(0, answer(1000 + i));
            // Job i leaves UID i+1, so each job made a new account and the SDK saved its UID: the
            // sixth leaves 6.
            assertEquals(i + 1, prefs().getInt("UID"));
            // Each login must replace the stored TGT rather than keep the previous one.
            assertNotEquals(tgt, new TgtStore().getTgt());
            tgt = new TgtStore().getTgt();
        }
    }

    @Test
    public void checkExistStoresSalt() throws Exception {
        // A successful check must leave a non-empty SALT in the TUDC preferences.
        new CheckExistRequest(1, "alice", "86", "pw", 1010).sendCheckExist();
        assertEquals(0, answer(1010));
        assertFalse(prefs().getString("SALT").isEmpty());
    }

    @Test
    public void bindPhoneThenCheckBindingSeesIt() throws Exception {
        // Binding and the binding check run against a session, so log in first.
        login();
        ThirdPartLoginModel model = new ThirdPartLoginModel();
        model.TUDCCheckIsBindPhone(heard);
        // Before any binding, the check reports false with empty phone and country code.
        assertEquals("bound false  ", heard.next());
        TUDCLoginParam param = new TUDCLoginParam();
        // 17 selects BindPhoneRequest in TUDCCenter.TUDCBind.
        param.type = 17;
        param.captcha = "1234";
        param.phoneNum = "13800000003";
        param.phoneCode = "86";
        model.TUDCBind(param, null, heard);
        assertEquals("related true", heard.next());
        model.TUDCCheckIsBindPhone(heard);
        // After binding, the check returns the bound number and its code 86, in that order.
        assertEquals("bound true 13800000003 86", heard.next());
    }

    @Test
    public void bindGoogleFacebookTwitter() throws Exception {
        login();
        // Kept so the end of the test can show that binding changed the stored TGT.
        String tgt = new TgtStore().getTgt();
        ThirdPartLoginModel model = new ThirdPartLoginModel();
        // One param reused for all three types; each type reads only its own fields, and the rest
        // stay null.
        TUDCLoginParam param = new TUDCLoginParam();
        param.googleToken = "g-token";
        param.facebookToken = "fb-token";
        param.twitterToken = "tw-token";
        // In TUDCBind's switch, 19, 20 and 21 select Google, Facebook and Twitter.
        for (int type : new int[]{19, 20, 21}) {
            param.type = type;
            model.TUDCBind(param, null, heard);
            assertEquals("related true", heard.next());
        }
        // Checks that the tokens reached the server under their own field names.
        assertEquals("fb-token", body("/api/login/v1/binding/facebook", "facebookToken"));
        assertEquals("tw-token", body("/api/login/v1/binding/twitter", "twitterToken"));
        // After the three bindings, the stored TGT is no longer the one login left.
        assertNotEquals(tgt, new TgtStore().getTgt());
    }

    @Test
    public void stByTokenSendsTokenAndService() throws Exception {
        // No login first: this test shows getting an st by token works without a TGT.
        new ThirdPartLoginModel().TUDCGetStByToken("token-1", null, heard);
        assertTrue(heard.next().startsWith("st ST-"));
        assertEquals("token-1", body("/api/login/v1/get/tgt/bytoken", "token"));
        // The caller passed no service, yet the body carries an originAppid of "hiaccount".
        assertEquals("hiaccount", body("/api/login/v1/get/tgt/bytoken", "originAppid"));
    }

    @Test
    public void profileEditIsSeenByProfileGetAndUserSt() throws Exception {
        login();
        Profile profile = new Profile();
        profile.nickname = "Ann";
        profile.avatar = "ann.jpg";
        // Edited under the logged-in session; every later read should see Ann and ann.jpg.
        new ProfileEditRequest(profile, 1020).request();
        assertEquals(0, answer(1020));
        // "open-1" must travel as the openid query parameter, not in the body.
        new ProfileGetRequest("open-1", "nickname,avatar", 1021).request();
        assertEquals(0, answer(1021));
        assertEquals("open-1", server.last("/service/profile/v1/info").query.get("openid"));
        UserSt userSt = new UserSt();
        userSt.getUserSt(null, heard);
        // The st starts with ST- and is followed by the edited nickname and avatar.
        assertTrue(heard.next().matches("user ST-\\S+ Ann ann\\.jpg"));
        // Asking with this app's own id gives the same answer.
        userSt.getUserStWithAppid("app-id", null, heard);
        assertTrue(heard.next().matches("user ST-\\S+ Ann ann\\.jpg"));
    }

    @Test
    public void captchaBySmsAndEmail() throws Exception {
        // Four captcha requests are sent back to back, then each is waited for by task id; answer
        // scans the whole log, so arrival order does not matter.
        new CaptchaBySMSRequest(1, "86", "13800000004", 1030).sendCaptchaBySMS();
        new CaptchaBySMSVerifyRequest("13800000004", "86", "1234", 1, 1031).sendCaptchaBySMSVerify();
        new CaptchaByEmailRequest(1, "ann@example.com", 1032).sendCaptchaByEmail();
        new CaptchaByEmailVerifyRequest("ann@example.com", "5678", 1, 1033).sendCaptchaByEmailVerify();
        for (int taskId = 1030; taskId <= 1033; taskId++) {
            assertEquals(0, answer(taskId));
        }
        // Each body field is checked against the path it was sent to.
        assertEquals("13800000004", body("/api/captcha/v1/send/phone", "phone"));
        assertEquals("1234", body("/api/captcha/v1/verify/phone", "captcha"));
        assertEquals("ann@example.com", body("/api/captcha/v1/send/email", "email"));
        assertEquals("5678", body("/api/captcha/v1/verify/email", "captcha"));
    }

    @Test
    public void passwordVerifyModifyResetHashAlike() throws Exception {
        // Run and waited for first, so the password requests start only after its answer.
        new CheckExistRequest(1, "alice", "86", "old", 1040).sendCheckExist();
        assertEquals(0, answer(1040));
        // The three are sent without waiting; only their answers are waited for afterwards.
        new PasswordVerifyRequest("old", 1041).request();
        new PasswordModifyRequest("old", "new", 1042).request();
        new PasswordResetRequest(1, "alice", "1234", "new", "new", 1043).request();
        for (int taskId = 1041; taskId <= 1043; taskId++) {
            assertEquals(0, answer(taskId));
        }
        // The same plain password must give the same sent text across requests: "old" in valid and
        // modify, and "new" in reset and modify.
        assertEquals(body("/api/pwd/v1/valid", "pwds"), body("/api/pwd/v1/modify", "pwds"));
        assertEquals(body("/api/pwd/v1/reset", "npwds"), body("/api/pwd/v1/modify", "npwds"));
    }

    @Test
    public void uploadAvatarAndFileChecksum() throws Exception {
        File file = File.createTempFile("avatar", ".jpg");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content does not matter; any readable file uploads.
            out.write("not much of a picture".getBytes("UTF-8"));
        }
        new UploadAvatarRequest(file.getPath(), 1050).request();
        assertEquals(0, answer(1050));
        String missing = file.getPath() + ".missing";
        // The path does not exist, so the upload fails with -1, and the log's msg names the path.
        new UploadAvatarRequest(missing, 1052).request();
        assertEquals(-1, answer(1052));
        assertTrue(ShadowLog.getLogsForTag("TUDCCenter").stream().anyMatch(item -> item.msg.contains("msg=" + missing)));
        // The checksum string is sent as given, not computed from a file.
        new FileCheckRequest("c0ffee", 1051).sendFileCheck();
        assertEquals(0, answer(1051));
        assertEquals("c0ffee", body("/service/media/file/v1/checksum", "checksum"));
    }

    @Test
    public void authByPhoneAnswersSuccessAndWrongSignError() throws Exception {
        ThirdPartLoginModel model = new ThirdPartLoginModel();
        // Phone auth also logs in: after success a TGT is stored.
        model.TUDCAuthByPhone("86", "13800000005", "1234", null, heard);
        assertEquals("auth true", heard.next());
        assertTrue(new TgtStore().hasTgt());
        // Re-inits with a secret the server does not have. The same call then fails with 4001 and
        // the server's message.
        start("not-the-secret");
        model.TUDCAuthByPhone("86", "13800000005", "1234", null, heard);
        assertEquals("error 4001 sign mismatch", heard.next());
    }

    @Test
    public void staleClockIsCorrectedAndRetriedOnce() throws Exception {
        // Replaced by a server given 3600. The SDK must learn an offset of about -3600 seconds and
        // retry.
        server.stop();
        server = new AccountServer(SECRET, 3600);
        start(SECRET);
        login();
        // The delta of 2 allows for seconds passing during the exchange.
        assertEquals(-3600, prefs().getLong("TIME_OFFSET"), 2);
        // One login takes two requests: the first is refused for its time and the retry is
        // accepted.
        assertEquals(2, server.received.size());
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path answers 401 with no body (length -1).
        bare.createContext("/", exchange -> exchange.sendResponseHeaders(401, -1));
        bare.start();
        prefs().putString("DOMAIN", "http://127.0.0.1:" + bare.getAddress().getPort());
        new ThirdPartLoginModel().TUDCGetStByToken("token-1", null, heard); // 401 without a timestamp
        // With nothing to correct from there is no retry, and the caller hears -1 with the HTTP
        // status text.
        assertEquals("error -1 Unauthorized", heard.next());
        // stop(0) closes at once without waiting for open exchanges.
        bare.stop(0);
    }

    @Test
    public void domainHeaderMovesLaterRequests() throws Exception {
        AccountServer moved = new AccountServer(SECRET, 0);
        // The first server is told to answer with a header naming the moved server.
        server.movedTo = moved.url();
        new FileCheckRequest("a", 1060).sendFileCheck();
        assertEquals(0, answer(1060));
        // The new URL is saved as DOMAIN, so it outlasts the request that brought it.
        assertEquals(moved.url(), prefs().getString("DOMAIN"));
        new FileCheckRequest("b", 1061).sendFileCheck();
        assertEquals(0, answer(1061));
        // Only the second request reached moved; the first was answered by the old server.
        assertEquals(1, moved.received.size());
        moved.stop();
    }

    @Test
    public void connectionFailureGivesMinusOne() throws Exception {
        // With the server down the connection fails, and the listener gets -1 with some message.
        server.stop();
        new ThirdPartLoginModel().TUDCGetStByToken("token-1", null, heard);
        assertTrue(heard.next().startsWith("error -1 "));
    }

    @Test
    public void userStWithoutTgtGivesMinusTwo() {
        // This test never logs in, so there is no TGT.
        new UserSt().getUserSt(null, heard);
        // poll does not wait, so the -2 must already be there; an empty message leaves the
        // trailing space.
        assertEquals("error -2 ", heard.lines.poll());
    }

    @Test
    public void unknownTgtGives4098ThroughA2() throws Exception {
        // Stores a TGT the server never issued, which the server refuses with 4098.
        prefs().putString("TGT", "TGT-never-given");
        new UserSt().getUserSt(null, heard);
        // The expected message is whatever a_2.a returns for this key, so the test follows a_2
        // rather than a fixed text.
        assertEquals("error 4098 " + a_2.a(2132017194), heard.next());
        // The binding check answers an unknown TGT the same way.
        new ThirdPartLoginModel().TUDCCheckIsBindPhone(heard);
        assertEquals("error 4098 " + a_2.a(2132017194), heard.next());
    }

    @Test
    public void onResultIgnoresUnknownTypeKeepsPartialPayloadAnswersOnce() throws Exception {
        login();
        // Delivers each result three times: as unknown type 99, with a hand-made body holding only
        // two fields, then as the real one.
        ThirdPartLoginModel model = new ThirdPartLoginModel() {
            @Override
            public void TUDCOnResult(int handle, int reqType, int code, String msg, int httpCode, Object body, Object user_data) {
                // Type 99 must add no line.
                super.TUDCOnResult(handle, 99, code, msg, httpCode, body, user_data);
                // A body with isBindPhone "1" counts as bound. The expected line shows phone and
                // cc empty, not the "1" sent here.
                super.TUDCOnResult(handle, reqType, code, msg, httpCode, "{\"isBindPhone\":\"1\",\"phone\":\"1\"}", user_data);
                // The real result comes after an answer was already given, so it must add no
                // second line.
                super.TUDCOnResult(handle, reqType, code, msg, httpCode, body, user_data);
            }
        };
        model.TUDCCheckIsBindPhone(heard);
        assertEquals("bound true  ", heard.next());
        // Waits 300 ms to show nothing more arrives: one call, one answer.
        assertNull(heard.lines.poll(300, TimeUnit.MILLISECONDS));
    }
}
