/*
 * Starts a user property query for a zzcf callback. run() takes the zzjm from the service's c.z(),
 * calls g() and h() on it, and gets app info from s(false). It then gives v a new
 * PropertyQueryTask carrying the app id, origin, app info, include flag and callback. Every field
 * is copied to a local before these calls.
 */
package app.analytics.bridge;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzjm;
import com.google.android.gms.measurement.internal.zzq;

public final class UserPropertyTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final zzcf callback;
    public final String appId;
    public final String origin;
    public final boolean includeInternal;

    public UserPropertyTask(AppMeasurementDynamiteService service, zzcf callback, String appId, String origin, boolean includeInternal) {
        this.service = service;
        this.callback = callback;
        this.appId = appId;
        this.origin = origin;
        this.includeInternal = includeInternal;
    }

    @Override
    public final void run() {
        zzjm measurement = this.service.c.z();
        zzcf callback = this.callback;
        String appId = this.appId;
        String origin = this.origin;
        boolean includeInternal = this.includeInternal;
        // g() and h() run before s and v, matching the same pair that starts SwitchTask kind 1.
        measurement.g();
        measurement.h();
        // The result of s(false) is passed on as returned, without a null check.
        zzq appInfo = measurement.s(false);
        measurement.v(new PropertyQueryTask(measurement, appId, origin, appInfo, includeInternal, callback));
    }
}
