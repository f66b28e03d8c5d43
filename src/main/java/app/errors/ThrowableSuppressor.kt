/*
 * Adds one throwable to another as suppressed, using Throwable.addSuppressed unless the SDK level
 * read by reflection is below 19. Below 19 it falls back to SuppressHelper's version. The level is
 * read once, when BuildSdkVersion is first used.
 */
package app.errors

import app.exception.SuppressHelper

open class ThrowableSuppressor : SuppressHelper() {

    final override fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        val sdkInt = BuildSdkVersion.sdkInt
        if (sdkInt != null && sdkInt < 19)
            super.addSuppressedSafely(cause, exception)
        else
            cause.addSuppressed(exception)
    }

    private object BuildSdkVersion {
        val sdkInt: Int? = run {
            var version: Int? = null

            try {
                val localVersion = Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null)

                if (localVersion is Int) {
                    version = localVersion
                }
            } catch (expected: Throwable) {}

            // The result is null outside Android, after any reflection error, or when the level is
            // not positive. In those cases addSuppressed is called directly.
            return@run version?.takeIf { it > 0 }
        }
    }
}
