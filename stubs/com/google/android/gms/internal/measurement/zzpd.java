// Compile-only stand-in for play-services-measurement's obfuscated zzpd (a compiled-flag check). No job reaches it.
package com.google.android.gms.internal.measurement;

public final class zzpd {
    public static boolean b() {
        return false;
    }
}
