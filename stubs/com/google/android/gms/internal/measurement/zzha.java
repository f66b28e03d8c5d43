// Compile-only stand-in for play-services-measurement's obfuscated zzha (Gservices content URIs). No job reaches it.
package com.google.android.gms.internal.measurement;

import android.net.Uri;

public final class zzha {
    public static final Uri a = null;
}
