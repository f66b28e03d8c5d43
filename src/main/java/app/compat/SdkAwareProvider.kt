package app.compat

import android.os.Build
import app.errors.ThrowableSuppressor
import app.random.RandomProvider
import app.random.RandomSource
import app.random.modern.ModernProvider

open class SdkAwareProvider : ThrowableSuppressor() {
    // Below API 24 the legacy provider is used; an unknown SDK version gets the modern one.
    final override fun createProvider(): RandomSource {
        // A null SDK version makes `legacy` null, which fails the `== true` test and selects
        // ModernProvider.
        val legacy = SdkVersion.sdkInt?.let { it < Build.VERSION_CODES.N }
        return if (legacy == true) RandomProvider() else ModernProvider()
    }

    /**
     * SDK_INT read through reflection on `android.os.Build$VERSION`.
     *
     * Returns `null` if the version cannot be read or is not positive.
     */
    object SdkVersion {
        /**
         * Exposed as a plain static field, with no getter, for Java callers.
         */
        @JvmField
        val sdkInt: Int? = runCatching {
            val cls = Class.forName("android.os.Build\$VERSION")
            // `as? Int` gives null for a non-Int field; `runCatching` turns a missing class or
            // field into null.
            cls.getField("SDK_INT").get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}
