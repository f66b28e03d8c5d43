// Compile-only stand-in for play-services-measurement-impl's obfuscated zzjw (a session-timeout runnable). No job reaches it.
package com.google.android.gms.measurement.internal;

import app.analytics.bridge.DelayedServiceTask;

public final class zzjw implements Runnable {
    public zzjw(DelayedServiceTask task) {
    }

    @Override
    public void run() {
    }
}
