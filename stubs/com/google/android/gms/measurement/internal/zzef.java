// Compile-only stand-in for play-services-measurement-impl's obfuscated zzef (a log-level writer). No job reaches it.
package com.google.android.gms.measurement.internal;

public abstract class zzef {
    public abstract void a(String message);

    public abstract void b(String message, Object arg);
}
