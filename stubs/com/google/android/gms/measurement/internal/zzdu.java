// Compile-only stand-in for play-services-measurement-impl's obfuscated zzdu (the config flags). No job reaches it.
package com.google.android.gms.measurement.internal;

public final class zzdu {
    public static zzdt i0;
    public static zzdt M;
}
