/*
 * A plain mutable holder. TUDCBind reads only the fields of the chosen type, so the other fields
 * may stay null, and one instance can be reused across types.
 */
package com.telnovel.tudcsdk.midcore.param;

/**
 * What TUDCCenter.TUDCBind sends: type is the binding's request type (17 phone, 19 Google,
 * 20 Facebook, 21 Twitter); the fields of that binding are read.
 */
public class TUDCLoginParam {
    /**
     * Any value other than 17, 19, 20 or 21 makes TUDCBind send nothing.
     */
    public int type;
    public String captcha;
    public String phoneNum;
    public String phoneCode;
    public String googleToken;
    public String googleEmail;
    public String gaid;
    public String facebookToken;
    public String facebookTokenSecret;
    public String twitterToken;
    public String twitterTokenSecret;
    public String twitterScreenName;
}
