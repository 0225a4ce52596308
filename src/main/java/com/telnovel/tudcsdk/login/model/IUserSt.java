/*
 * Asks for the user's st, answered with nickname and avatar through the listener.
 */
package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;

public interface IUserSt {
    void getUserSt(Object userData, TudcInnerListener.TudcGetUserStListener listener);
}
