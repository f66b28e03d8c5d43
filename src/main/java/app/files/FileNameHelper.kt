/*
 * Provides extension stripping for file names.
 */
package app.files

import app.filebase.FileHelperBase
import java.io.File

open class FileNameHelper : FileHelperBase() {
    companion object {
        fun stripExtension(file: File): String {
            var fileName = file.name
            // Cuts at the last dot: "a.tar.gz" gives "a.tar", ".rc" gives "", and a name without a
            // dot is kept.
            val index = fileName.lastIndexOf(".")
            if (index != -1) {
                fileName = fileName.substring(0, index)
            }
            return fileName
        }
    }
}
