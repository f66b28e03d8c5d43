// Compile-only stand-in for play-services-measurement-impl's obfuscated zzdy (the app id holder). No job reaches it.
package com.google.android.gms.measurement.internal;

public abstract class zzdy {
    public abstract String m();
}
