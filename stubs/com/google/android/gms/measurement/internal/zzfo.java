// Compile-only stand-in for play-services-measurement-impl's obfuscated zzfo (the measurement worker scheduler). No job reaches it.
package com.google.android.gms.measurement.internal;

public abstract class zzfo {
    public abstract void s(Runnable runnable);
}
