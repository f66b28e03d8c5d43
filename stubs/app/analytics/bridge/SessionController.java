// Compile-only stand-in for play-services-measurement-impl's session controller.
// No job reaches it.
package app.analytics.bridge;

import com.google.android.gms.measurement.internal.zzhx;

public abstract class SessionController {
    public zzhx service;

    public abstract void report(boolean foreground, boolean force, long elapsedRealtime);
}
