// Compile-only stand-in for play-services-measurement's obfuscated zzkn (protobuf Internal). No job reaches it.
package com.google.android.gms.internal.measurement;

import java.nio.charset.Charset;

public final class zzkn {
    public static final Charset a = Charset.forName("UTF-8");
}
