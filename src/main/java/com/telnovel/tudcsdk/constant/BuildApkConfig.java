/*
 * Fixed build switch that always answers false.
 */
package com.telnovel.tudcsdk.constant;

public class BuildApkConfig {
    /**
     * The build's server switch. false: requests go to the DOMAIN setting, or its default.
     */
    public static boolean isNewServer() {
        return false;
    }
}
