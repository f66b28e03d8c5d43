// Compile-only stand-in for play-services-measurement-impl's obfuscated zzd (the session monitor). No job reaches it.
package com.google.android.gms.measurement.internal;

public abstract class zzd {
    public abstract void j(long elapsedRealtime);
}
