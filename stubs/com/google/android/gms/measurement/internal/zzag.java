// Compile-only stand-in for play-services-measurement-impl's obfuscated zzag (the measurement config). No job reaches it.
package com.google.android.gms.measurement.internal;

public abstract class zzag {
    public abstract boolean v(String appId, zzdt flag);

    public abstract Object s(String appId, zzdt flag);
}
