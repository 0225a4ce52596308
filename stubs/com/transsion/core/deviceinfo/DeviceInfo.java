/*
 * Stand-in for the outside base library's DeviceInfo (not served by any registry): the IMEI and
 * Android id come from the device, null or "" where it gives none. The advertising id belongs to
 * an ad service, which is not had here: getGAId() gives "".
 */
package com.transsion.core.deviceinfo;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.transsion.core.CoreUtil;

public class DeviceInfo {

    @SuppressWarnings("deprecation")
    public static String getIMEI() {
        try {
            TelephonyManager manager = (TelephonyManager) CoreUtil.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            return manager == null ? null : manager.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getAndroidID() {
        return Settings.Secure.getString(CoreUtil.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getGAId() {
        return "";
    }
}
