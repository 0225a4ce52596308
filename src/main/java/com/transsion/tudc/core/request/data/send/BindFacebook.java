/*
 * Token and secret for a Facebook binding, fixed at construction with no setters or getters.
 */
package com.transsion.tudc.core.request.data.send;

public class BindFacebook extends BaseData {
    private String facebookToken;
    private String facebookTokenSecret;

    public BindFacebook(String facebookToken, String facebookTokenSecret) {
        this.facebookToken = facebookToken;
        this.facebookTokenSecret = facebookTokenSecret;
    }
}
