/*
 * Checks that, before Tudcsdk.init, every model call answers its listener with code 4100 and an
 * empty message instead of sending anything. Six calls cover both UserSt methods and all four
 * ThirdPartLoginModel operations. The expected list is exactly six identical lines, so a missing,
 * extra or different answer fails.
 */
package com.telnovel.tudcsdk;

import com.telnovel.tudcsdk.login.model.ThirdPartLoginModel;
import com.telnovel.tudcsdk.login.model.UserSt;
import com.telnovel.tudcsdk.midcore.param.TUDCLoginParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Runs in a JVM of its own (surefire reuseForks=false), where Tudcsdk.init was never called. */
@RunWith(RobolectricTestRunner.class)
public class BeforeInitTest {
    @Test
    public void everyCallBeforeInitIsAnswered4100() {
        Heard heard = new Heard();
        new UserSt().getUserSt(null, heard);
        new UserSt().getUserStWithAppid("app-2", null, heard);
        ThirdPartLoginModel model = new ThirdPartLoginModel();
        model.TUDCCheckIsBindPhone(heard);
        model.TUDCBind(new TUDCLoginParam(), null, heard);
        model.TUDCGetStByToken("token-1", null, heard);
        model.TUDCAuthByPhone("86", "13800000005", "1234", null, heard);
        // Copied into a List because a queue is never equal to a List. The lines are read without
        // waiting, so every answer must already have arrived when the calls return.
        List<String> lines = new ArrayList<>(heard.lines);
        assertEquals(Collections.nCopies(6, "error 4100 "), lines);
    }
}
