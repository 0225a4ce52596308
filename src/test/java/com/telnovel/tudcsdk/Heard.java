/*
 * Test listener that implements all five callback interfaces and turns each callback into one text
 * line in a queue, so tests can compare answers as strings. Successes are tagged by kind (bound,
 * related, auth, st, user). Every error becomes "error code msg" whichever interface it came from.
 * Callbacks may come from other threads, so the queue is thread-safe and next waits for the
 * following line.
 */
package com.telnovel.tudcsdk;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;

/** Records what the models' listeners receive, one line a call. */
class Heard implements TudcInnerListener.ThirdPartyRelatedPhoneNumberListener, TudcInnerListener.ThirdPartyRelatedTudcListener,
        TudcInnerListener.ThirdPartyAuthTudcListener, TudcInnerListener.ThirdpartyGetStByTokenTudcListener,
        TudcInnerListener.TudcGetUserStListener {
    /**
     * Lets network-thread callbacks and the test thread share lines; lines come out in arrival
     * order.
     */
    final BlockingQueue<String> lines = new LinkedBlockingQueue<>();

    String next() throws InterruptedException {
        // Waits up to 15 seconds. A null from poll means nothing arrived, and it fails the test
        // with that message instead of hanging.
        String line = lines.poll(15, TimeUnit.SECONDS);
        assertNotNull("no listener was called", line);
        return line;
    }

    @Override
    public void onThirdPartyRelatedPhoneNumberCompleled(boolean isBindPhone, String phone, String cc) {
        // Strings are joined as they come, so not bound with empty phone and cc gives "bound false
        // " with two trailing spaces, and a null prints as "null".
        lines.add("bound " + isBindPhone + " " + phone + " " + cc);
    }

    @Override
    public void onThirdPartyRelatedTudcCompleled(boolean result) {
        lines.add("related " + result);
    }

    @Override
    public void onThirdPartyAuthTudcCompleled(boolean result) {
        lines.add("auth " + result);
    }

    @Override
    public void onTudcGetStByTokenSuccess(String st) {
        lines.add("st " + st);
    }

    @Override
    public void onTudcGetUserStSuccess(String st, String nickName, String avatar) {
        lines.add("user " + st + " " + nickName + " " + avatar);
    }

    /**
     * Shared by all five error callbacks, so the line does not tell which listener failed. An
     * empty msg leaves a trailing space, as in "error 4100 ".
     */
    private void error(int code, String msg) {
        lines.add("error " + code + " " + msg);
    }

    @Override
    public void onThirdPartyRelatedPhoneNumberError(int code, String msg) {
        error(code, msg);
    }

    @Override
    public void onThirdPartyRelatedTudcdError(int code, String msg) {
        error(code, msg);
    }

    @Override
    public void onThirdPartyAuthTudcError(int code, String msg) {
        error(code, msg);
    }

    @Override
    public void onTudcGetStByTokenError(int code, String msg) {
        error(code, msg);
    }

    @Override
    public void onTudcGetUserStError(int code, String msg) {
        error(code, msg);
    }
}
