/*
 * Token, secret and screen name for a Twitter binding. All three are set once in the constructor
 * and have no setters or getters.
 */
package com.transsion.tudc.core.request.data.send;

public class BindTwitter extends BaseData {
    private String twitterToken;
    private String twitterTokenSecret;
    private String twitterScreenName;

    public BindTwitter(String twitterToken, String twitterTokenSecret, String twitterScreenName) {
        this.twitterToken = twitterToken;
        this.twitterTokenSecret = twitterTokenSecret;
        this.twitterScreenName = twitterScreenName;
    }
}
