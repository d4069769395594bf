package com.pax.eagledex.chain

import com.pax.eagledex.EagleConst

class ContractVersionUtil {

    companion object {

        /**
         * The license version as a number from its digits ("2.00" is 200) is at least
         * EAGLE_CONTRACT_VERSION_200; false when absent or not a number.
         */
        fun contractVersionAbove2(version: String?): Boolean {
            // "2.00" gives 200, but "2.0" gives 20 and "2.1" gives 21. Text without digits gives
            // false.
            val number = version?.filter { it.isDigit() }?.toIntOrNull() ?: return false
            return number >= EagleConst.EAGLE_CONTRACT_VERSION_200
        }
    }
}
