// Compile-only stand-in for kotlin-stdlib's internal kotlin.internal.PlatformImplementationsKt.IMPLEMENTATIONS.
// No job reaches it.
package app.exception;

import app.compat.SdkAwareProvider;

public final class RandomSourceFactory {
    public static final SuppressHelper instance = new SdkAwareProvider();
}
