// Compile-only stand-in for play-services-measurement-impl's obfuscated zzkw (a user property). No job reaches it.
package com.google.android.gms.measurement.internal;

public class zzkw {
    public zzkw(String name, long timestamp, Object value, String origin) {
    }

    public Object e1() {
        return null;
    }
}
