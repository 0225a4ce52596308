/*
 * Base for request payloads: its constructor stamps every subclass instance with the configured
 * channel id, the device model and a device identifier, so subclasses only add their own fields.
 */
package com.transsion.tudc.core.request.data.send;

import android.os.Build;
import android.text.TextUtils;

import com.telnovel.tudcsdk.Tudcsdk;
import com.transsion.core.deviceinfo.DeviceInfo;

public class BaseData {
    public String channel;
    public String machineModel;
    public String imei;

    public BaseData() {
        channel = Tudcsdk.getChannelId();
        machineModel = Build.MODEL;
        // Device identifier: IMEI, else advertising id, else Android id
        String imei = DeviceInfo.getIMEI() ;
        if (TextUtils.isEmpty(imei)) {
            imei = DeviceInfo.getGAId();
        }
        // TextUtils.isEmpty treats null and "" alike, so a null result at either step also moves
        // on to the next fallback; the Android id is stored as returned, even if it is empty.
        if (TextUtils.isEmpty(imei)) {
            imei = DeviceInfo.getAndroidID();
        }
        this.imei = imei;
    }
}
