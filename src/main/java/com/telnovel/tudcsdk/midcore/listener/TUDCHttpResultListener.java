/*
 * Receives each request's outcome together with the user data kept under its handle.
 */
package com.telnovel.tudcsdk.midcore.listener;

public interface TUDCHttpResultListener {
    void TUDCOnResult(int handle, int reqType, int code, String msg, int httpCode, Object body, Object user_data);
}
