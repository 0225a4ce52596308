/*
 * One shared instance, log, writes info, error and JSON lines, the JSON ones at debug level. All
 * three read the tag from its Builder at the moment of logging, so a setGlobalTag call changes the
 * tag of every later line for all users of log.
 */
package com.transsion.tudc.core.util.common;

import android.util.Log;

/**
 * The SDK's request log, to android.util.Log under the tag that each request sets.
 */
public class AppLogger {
    public static final AppLogger log = new AppLogger();
    private final Builder builder = new Builder();

    public Builder getBuilder() {
        return builder;
    }

    public void i(String msg) {
        Log.i(builder.globalTag, msg);
    }

    public void e(String msg) {
        Log.e(builder.globalTag, msg);
    }

    public void json(String json) {
        Log.d(builder.globalTag, json);
    }

    public static class Builder {
        private String globalTag = "TUDC";

        public Builder setGlobalTag(String tag) {
            globalTag = tag;
            return this;
        }
    }
}
