// Compile-only stand-in for play-services-measurement-impl's obfuscated zzgj (the measurement service binder). No job reaches it.
package com.google.android.gms.measurement.internal;

public class zzgj {
    public zzkt c;
}
