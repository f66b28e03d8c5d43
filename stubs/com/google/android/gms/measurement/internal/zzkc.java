// Compile-only stand-in for play-services-measurement-impl's obfuscated zzkc (the session-timeout holder). No job reaches it.
package com.google.android.gms.measurement.internal;

public class zzkc {
    public Object a;
}
