// Compile-only stand-in for play-services-measurement-impl's obfuscated zzjm (the measurement service client). No job reaches it.
package com.google.android.gms.measurement.internal;

import android.content.ComponentName;

import app.analytics.bridge.MeasurementHost;

public abstract class zzjm implements MeasurementHost {
    public zzdx d;
    public Object a;

    public abstract void u();

    public static void y(zzjm client, ComponentName name) {
    }

    public abstract void m(zzac conditional);

    public abstract zzq s(boolean flag);

    public abstract void v(Runnable runnable);

    public abstract void g();

    public abstract void h();
}
