/*
 * Loads a native library once and exposes ten static native methods that differ only in return
 * type, from void to Object. Each takes an int code, one object and a variadic array, and the
 * native side does the work.
 */
package com.baidu.protect.sdk;

public class Ae59b0ba8888503b447e8d1bcdc74f1462f64a7aa {

    private static String libName = "baiduprotect_sdk-e59b0ba8888503b447e8d1bcdc74f1462f64a7aa";

    static {
        // If loading fails, class initialization fails and none of the native methods can be
        // called.
        System.loadLibrary(libName);
    }

    public static native void V(int opCode, Object testV, Object... obj);

    public static native boolean Z(int opCode, Object testV, Object... obj);

    public static native byte B(int opCode, Object testV, Object... obj);

    public static native char C(int opCode, Object testV, Object... obj);

    public static native short S(int opCode, Object testV, Object... obj);

    public static native int I(int opCode, Object testV, Object... obj);

    public static native long J(int opCode, Object testV, Object... obj);

    public static native float F(int opCode, Object testV, Object... obj);

    public static native double D(int opCode, Object testV, Object... obj);

    public static native Object L(int opCode, Object testV, Object... obj);

}
