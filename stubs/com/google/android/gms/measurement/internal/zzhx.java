// Compile-only stand-in for play-services-measurement-impl's obfuscated zzhx (the measurement event host). No job reaches it.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import app.analytics.bridge.MeasurementHost;

public abstract class zzhx implements MeasurementHost {
    public Object a;

    public abstract void C(zzai consent);

    public abstract void t(long timestamp, boolean flag);

    public static void K(zzhx host, zzai consent, int flags, long duration, boolean flag, boolean isFirst) {
    }

    public static void J(zzhx host, zzai consent, zzai next) {
    }

    public abstract void g();

    public abstract void h();

    public abstract void n(String origin, String name, Bundle params);

    public abstract void G(Boolean enabled, boolean flag);
}
