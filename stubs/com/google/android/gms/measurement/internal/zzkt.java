// Compile-only stand-in for play-services-measurement-impl's obfuscated zzkt (the measurement engine). No job reaches it.
package com.google.android.gms.measurement.internal;

import app.analytics.bridge.QueryEngine;

public abstract class zzkt {
    public QueryEngine c;

    public abstract void c();

    public static void J(Object component) {
    }

    public abstract zzq A(String appId);

    public abstract void n(zzac conditional, zzq appInfo);

    public abstract void s(zzac conditional, zzq appInfo);
}
