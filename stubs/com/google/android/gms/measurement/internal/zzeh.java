// Compile-only stand-in for play-services-measurement-impl's obfuscated zzeh (the measurement logger). No job reaches it.
package com.google.android.gms.measurement.internal;

public class zzeh {
    public zzef f;
    public zzef n;
}
