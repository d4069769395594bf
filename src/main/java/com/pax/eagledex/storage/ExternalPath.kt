/*
 * Builds absolute paths for files inside a Documents folder under the device's external storage
 * root.
 */
package com.pax.eagledex.storage

import android.os.Environment
import java.io.File

class ExternalPath
{
    companion object
    {

        fun getStorageFilePath(fileName: String): String
        {
            // For example, "log.txt" becomes <root>/Documents/log.txt; the name is appended as
            // given, with no checks.
            return Environment.getExternalStorageDirectory().absolutePath + File.separator +
                    "Documents" + File.separator + fileName
        }
    }
}
