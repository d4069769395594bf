package com.pax.eagle.api;

/**
 * Callback contract for authorize. Exactly one of onSuccess or onError is expected per attempt,
 * and getLicenseFileContent provides previously saved state.
 */
public interface OnAuthListener {

    /**
     * Call back interface to inform callers that authorization is completed successfully.
     * @param appletName - app name
     * @param licenseContentSave - license content after authorized
     */
    void onSuccess(String appletName, String licenseContentSave);

    /**
     * Call back interface to inform callers that authorization is failed.
     * @param appletName -app name
     * @param errorCode - error code
     * @param message - error message
     */
    void onError(String appletName, int errorCode, String message);

    /**
     * To check if this air code is authorized
     * @return first time will return null, later will return last saved licenseContent
     */
    byte[] getLicenseFileContent();
}
