package com.pax.eagle.api;

/**
 * Authorization entry points for one device. The license bytes passed to getLicenseInfo are the
 * saved content reported through OnAuthListener.onSuccess.
 */
public interface IAuth {

    /**
     * Use DeviceSN to generate DeviceID
     * If no DeviceSN give, or get null DeviceSN, will try to get DeviceIMEI and use it to generate DeviceID
     * @return - deviceId, base64 encoded
     */
    String getDeviceId();

    /**
     * Parse LicenseInfo to get some of data in LicenseContent
     * @param licenseContent - savedata, which received from onSuccess with licenseContent
     * @return - JSON String with Max, Remaining, Expiration etc.
     * null if no this licenseContent get in this appLetName, or parse license content fail
     */
    String getLicenseInfo(byte[] licenseContent);

    /**
     * Get EagleApi Current Version.
     * @return the lib version of this api.
     */
    String getVersion();

    /**
     * To check if this app/package is authorized
     * @return true/false
     */
    boolean isAuthorized(String appletName);

    /**
     * To Start Authorization.
     * @param appletName - each app should have a unique name. Mostly, just use package name.
     * @param onAuthListener - call back listener
     */
    void authorize(String appletName, OnAuthListener onAuthListener);

}
