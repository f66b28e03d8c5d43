// Compile-only stand-in for play-services-measurement's obfuscated zzhi (runs a flag read with the binder identity cleared). No job reaches it.
package com.google.android.gms.internal.measurement;

public final class zzhi {
    public static Object a(zzhl read) {
        return null;
    }
}
