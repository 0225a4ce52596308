/*
 * The caller sets these public fields before building the request.
 */
package com.transsion.tudc.core.request.data.send;

/**
 * The profile fields that ProfileEditRequest sends.
 */
public class Profile extends BaseData {
    public String nickname;
    public String avatar;
}
