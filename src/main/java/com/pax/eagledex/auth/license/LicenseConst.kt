package com.pax.eagledex.auth.license

class LicenseConst {
    companion object {
        /**
         * AuthImpl tells the two apart by the word "signature": the first is reported as 10005,
         * the second passed on with 10002.
         */
        const val LM_ERROR_CHECK_FAIL = "License signature check fail"
        /**
         * Keep the word "signature" out of this text, or the two are no longer told apart.
         */
        const val LM_ERROR_PARSE_FAIL = "License content parse fail"
    }
}
