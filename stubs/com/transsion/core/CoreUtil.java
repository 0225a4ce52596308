/*
 * Stand-in for the outside base library's CoreUtil (not served by any registry): holds the
 * application context that the SDK's start hands it.
 */
package com.transsion.core;

import android.content.Context;

public class CoreUtil {
    private static Context context;

    public static void init(Context context) {
        CoreUtil.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
