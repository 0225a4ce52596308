package com.telnovel.tudcsdk.midcore.listener;

public interface TUDCHttpResultListener {
    void TUDCOnResult(int handle, int reqType, int uri, String phrase, int value1, Object arg1, Object user_data);
}
