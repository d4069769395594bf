package com.pax.eagle;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.pax.eagle";
    public static final String BUILD_TYPE = "release";
    public static final String EAGLESDK_VERSION = "V2.00.00_20220523";
    public static final long EAGLE_REPORT_DEVICE_INFO_TIME_GAP = 604800;
}
