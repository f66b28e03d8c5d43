// Compile-only stand-in for play-services-measurement-impl's obfuscated zzie (a screen info). No job reaches it.
package com.google.android.gms.measurement.internal;

public class zzie {
    public String a;
    public String b;
    public long c;
}
