/*
 * Gives every caller the same TUDCCenter, created once when this class loads.
 */
package com.telnovel.tudcsdk.internal;

import com.telnovel.tudcsdk.midcore.TUDCCenter;

public class MidCoreWrapper {
    private static final TUDCCenter TUDC_INSTANCE = new TUDCCenter();

    public static TUDCCenter getTUDCInstance() {
        return TUDC_INSTANCE;
    }
}
