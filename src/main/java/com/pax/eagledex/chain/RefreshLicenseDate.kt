package com.pax.eagledex.chain

import com.pax.eagledex.auth.ProductManager

class RefreshLicenseDate {

    companion object {

        /**
         * Writes the dates read from the chain into the license held for productId.
         */
        fun doRefreshLocalLicense(productId: String?, startDate: String?, endDate: String?) {
            // An unknown product, or one without a license, is skipped silently. Null dates
            // overwrite the existing ones.
            ProductManager.getProductInfo(productId)?.license?.let {
                it.startDate = startDate
                it.endDate = endDate
            }
        }
    }
}
