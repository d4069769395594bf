/*
 * Holds the int error codes that the SDK reports, grouped into three ranges by base: local checks
 * from 10000, network and transaction steps from 20000, and license contract states from 30000.
 */
package com.pax.eagle.api;

public class EagleErrorCode {

    public final static int ERR_LOCAL_BASE = 10000;

    /**
     * Each code is its base plus a small offset, so ERR_LICENSE_SIGNATURE is 10000 + 5 = 10005,
     * and dividing any code here by 10000 gives 1, 2 or 3, naming its group.
     */
    public static final int ERR_PARAM_ERROR = ERR_LOCAL_BASE + 1;

    public static final int ERR_LICENSE_FORMAT = ERR_LOCAL_BASE + 2;

    public static final int ERR_PRODUCT_ID_NOT_MATCH = ERR_LOCAL_BASE + 3;

    public static final int ERR_NO_DEVICE_ID = ERR_LOCAL_BASE + 4;

    public static final int ERR_LICENSE_SIGNATURE = ERR_LOCAL_BASE + 5;

    public static final int ERR_LICENSE_CONTENT = ERR_LOCAL_BASE + 6;

    public static final int ERR_PLATFORM_NOT_SUPPORTED = ERR_LOCAL_BASE + 7;

    public final static int ERR_NETWORK_BASE = 20000;

    public final static int ERR_NETWORK_NO_CONNECT = ERR_NETWORK_BASE + 1;

    public final static int ERR_NETWORK_NO_RESPONSE = ERR_NETWORK_BASE + 2;

    public final static int ERR_TRANSACTION_SEND = ERR_NETWORK_BASE + 3;

    public final static int ERR_TRANSACTION_VERIFY = ERR_NETWORK_BASE + 4;

    public final static int ERR_CONTRACT_BASE = 30000;

    public final static int ERR_LICENSE_EXHAUSTED = ERR_CONTRACT_BASE + 1;

    public final static int ERR_LICENSE_EXPIRED = ERR_CONTRACT_BASE + 2;

    public final static int ERR_LICENSE_NOT_ACTIVE = ERR_CONTRACT_BASE + 3;

    public final static int ERR_LICENSE_REVOKED = ERR_CONTRACT_BASE + 4;

    public final static int ERR_SN_FORBIDDEN = ERR_CONTRACT_BASE + 5;

    /**
     * The constructor throws, so even reflective construction fails; the class is used only for
     * its constants.
     */
    private EagleErrorCode() {
        throw new IllegalStateException("Utility class");
    }
}
