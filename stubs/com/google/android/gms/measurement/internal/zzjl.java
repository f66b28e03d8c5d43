// Compile-only stand-in for play-services-measurement-impl's obfuscated zzjl (a service connection). No job reaches it.
package com.google.android.gms.measurement.internal;

public class zzjl {
    public zzjm e;
}
