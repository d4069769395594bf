package com.pax.eagle.auth;

import android.content.Context;

import com.baidu.protect.sdk.Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa;
import com.pax.eagle.api.IAuth;
import com.pax.eagle.api.IDeviceSNFetcher;
import com.pax.eagledex.auth.AuthImpl;

/**
 * Process-wide holder for an IAuth. Every public call is delegated to the native library through a
 * fixed opCode.
 */
public class EagleApi {
    // Read by the protected native implementation
    private final IAuth iAuth;

    /**
     * Static call with no receiver. The cast assumes the native side returns an EagleApi.
     */
    public static EagleApi getInstance() {
        return (EagleApi) Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.L(-15917, null, null);
    }

    /**
     * Synchronized so concurrent callers do not race on native access to this instance's state.
     */
    public synchronized IAuth getAuth(Context context) {
        return (IAuth) Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.L(-15914, this, (Object) context);
    }

    private synchronized IAuth getSingletonAuth(Context context) {
        return (IAuth) Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.L(-15920, this, (Object) context);
    }

    /**
     * The lazy holder idiom: the instance is built on first access to this class, and the JVM
     * guarantees class initialization happens once.
     */
    private static class StaticSingletonHolder {
        private static final EagleApi instance = new EagleApi();
    }

    public synchronized IAuth createAuth(Context context, IDeviceSNFetcher deviceSNFetcher) {
        return (IAuth) Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa.L(-15919, this, (Object) context, (Object) deviceSNFetcher);
    }

    /**
     * Private constructor, so instances come only from the holder. iAuth is set here because the
     * native code reads it.
     */
    private EagleApi() {
        iAuth = new AuthImpl(null);
    }
}
