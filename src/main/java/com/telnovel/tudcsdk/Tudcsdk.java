/*
 * Holds the host app's context and credentials in static fields that init fills and the getters
 * read, so any part of the SDK can reach them without passing them along. Until init runs, every
 * getter returns null. TUDCCenter reads a null context as "not initialised" and sends nothing.
 */
package com.telnovel.tudcsdk;

import android.content.Context;

import com.transsion.core.CoreUtil;

/**
 * The SDK's start: the application calls init once with its context and the app's credentials.
 */
public class Tudcsdk {
    private static Context mApplicationContext;
    private static String mUserApp_Id;
    private static String mUserApp_Key;
    private static String mUserApp_Secret;
    private static String mChannelId;

    public static void init(Context context, String appId, String appKey, String appSecret, String channelId) {
        // Keeps the application context, not the given one, so a short-lived context passed in is
        // not held; context must not be null.
        mApplicationContext = context.getApplicationContext();
        mUserApp_Id = appId;
        mUserApp_Key = appKey;
        mUserApp_Secret = appSecret;
        mChannelId = channelId;
        // Runs last, after every field is set, with the same application context.
        CoreUtil.init(mApplicationContext);
    }

    public static Context getApplicationContext() {
        return mApplicationContext;
    }

    public static String getUserApp_Id() {
        return mUserApp_Id;
    }

    public static String getUserApp_Key() {
        return mUserApp_Key;
    }

    public static String getUserApp_Secret() {
        return mUserApp_Secret;
    }

    public static String getChannelId() {
        return mChannelId;
    }
}
