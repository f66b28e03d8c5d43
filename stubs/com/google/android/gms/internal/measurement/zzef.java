// Compile-only stand-in for play-services-measurement's obfuscated zzef (the measurement SDK API client). No job reaches it.
package com.google.android.gms.internal.measurement;

public class zzef {
    public zzcc i;
}
