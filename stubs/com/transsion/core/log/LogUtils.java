/*
 * Stand-in for the outside base library's LogUtils (not served by any registry): writes to
 * android.util.Log.
 */
package com.transsion.core.log;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "TUDC";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
