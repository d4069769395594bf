package com.pax.eagle.auth;

import android.content.Context;

import com.pax.eagle.api.IAuth;
import com.pax.eagle.api.IDeviceSNFetcher;
import com.pax.eagledex.auth.AuthImpl;

/**
 * Process-wide holder for an IAuth. getAuth hands out the shared one, createAuth a new one with
 * the app's SN fetcher.
 */
public class EagleApi {
    // The shared IAuth, without an SN fetcher
    private final IAuth iAuth;

    /**
     * The one instance of the process, built by the holder below.
     */
    public static EagleApi getInstance() {
        return StaticSingletonHolder.instance;
    }

    /**
     * Synchronized so concurrent callers do not race on this instance's state.
     */
    public synchronized IAuth getAuth(Context context) {
        return getSingletonAuth(context);
    }

    private synchronized IAuth getSingletonAuth(Context context) {
        ((AuthImpl) iAuth).setContext(context);
        return iAuth;
    }

    /**
     * The lazy holder idiom: the instance is built on first access to this class, and the JVM
     * guarantees class initialization happens once.
     */
    private static class StaticSingletonHolder {
        private static final EagleApi instance = new EagleApi();
    }

    public synchronized IAuth createAuth(Context context, IDeviceSNFetcher deviceSNFetcher) {
        AuthImpl auth = new AuthImpl(deviceSNFetcher);
        auth.setContext(context);
        return auth;
    }

    /**
     * Private constructor, so instances come only from the holder.
     */
    private EagleApi() {
        iAuth = new AuthImpl(null);
    }
}
