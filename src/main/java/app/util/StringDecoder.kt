/*
 * Decodes Base64 text into a UTF-8 string through one shared decoder instance. Malformed Base64
 * makes Base64.decode throw, since that call is outside the try, while a failure in the charset
 * step yields an empty string.
 */
package app.util

import android.util.Base64
import java.nio.charset.Charset

object StringDecoder {

    val instance: Base64Decoder = Base64Decoder()

    class Base64Decoder {

        fun decodeUtf8(src: String): String {

            val bytes = Base64.decode(src, Base64.DEFAULT)

            var result = ""
            try {
                result = String(bytes, Charset.forName("UTF-8"))
            } catch (e: Exception) {
            }

            return result
        }
    }
}
