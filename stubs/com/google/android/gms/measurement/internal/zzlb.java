// Compile-only stand-in for play-services-measurement-impl's obfuscated zzlb (the measurement utilities). No job reaches it.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzcf;

public abstract class zzlb {
    public abstract zzaw t0(String appId, String name, Bundle params, String origin, long timestamp, boolean flag);

    public abstract void D(zzcf receiver, Object value);
}
