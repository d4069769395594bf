package com.pax.eagle.api;

/**
 * Supplies the device serial number that getDeviceId hashes or encodes. If it returns null, the
 * IMEI is tried instead.
 */
public interface IDeviceSNFetcher {

    /**
    * Create DeviceSN getter
    * @return get DeviceSN from inside of the device.
    */
    String getDeviceSN();
}
