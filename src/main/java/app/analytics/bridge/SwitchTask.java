/*
 * Runs one of five jobs chosen by kind, casting first and second to the types that job expects.
 * Kind 0 looks up app info for a zzac event and calls n or s. Kind 1 builds a conditional property
 * from a Bundle. Kind 2 hands a Boolean to G, kind 3 hands a ComponentName to zzjm.y, and any
 * other kind calls D with a zzcf. A kind paired with the wrong object types throws
 * ClassCastException.
 */
package app.analytics.bridge;

import android.content.ComponentName;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzfr;
import com.google.android.gms.measurement.internal.zzgj;
import com.google.android.gms.measurement.internal.zzhx;
import com.google.android.gms.measurement.internal.zzjl;
import com.google.android.gms.measurement.internal.zzjm;
import com.google.android.gms.measurement.internal.zzkt;
import com.google.android.gms.measurement.internal.zzkw;
import com.google.android.gms.measurement.internal.zzq;

import java.util.Objects;

public final class SwitchTask implements Runnable {
    public final int kind;

    public final Object first;

    public final Object second;

    public SwitchTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((zzgj) first).c.c();
                // The two branches differ only in calling n or s. Unlike DeferredUploadTask, the
                // app info comes from engine.A, and a null result skips the call silently.
                if (((zzac) second).e.e1() == null) {
                    zzkt engine = ((zzgj) first).c;
                    zzac conditional = (zzac) second;
                    Objects.requireNonNull(engine);
                    String appId = conditional.c;
                    // A null app id throws NullPointerException with the message "null reference"
                    // before any lookup happens.
                    Objects.requireNonNull(appId, "null reference");
                    zzq appInfo = engine.A(appId);
                    if (appInfo != null) {
                        engine.n(conditional, appInfo);
                    }
                } else {
                    zzkt engine = ((zzgj) first).c;
                    zzac conditional = (zzac) second;
                    Objects.requireNonNull(engine);
                    String appId = conditional.c;
                    Objects.requireNonNull(appId, "null reference");
                    zzq appInfo = engine.A(appId);
                    if (appInfo != null) {
                        engine.s(conditional, appInfo);
                    }
                }
                return;
            case 1:
                zzhx host = (zzhx) first;
                Bundle bundle = (Bundle) second;
                host.g();
                host.h();
                // The bundle must be non-null, name and origin non-empty, and value present. Each
                // check throws before anything is built.
                Preconditions.checkNotNull(bundle);
                String name = bundle.getString("name");
                String origin = bundle.getString("origin");
                Preconditions.checkNotEmpty(name);
                Preconditions.checkNotEmpty(origin);
                Preconditions.checkNotNull(bundle.get("value"));
                // When f() is false the property is dropped, with only a message passed to k().n.
                if (!((zzfr) host.a).f()) {
                    ((zzfr) host.a).k().n.a("Conditional property not set since app measurement is disabled");
                } else {
                    // A missing triggered_timestamp becomes 0, because getLong returns 0 for an
                    // absent key.
                    zzkw property = new zzkw(name, bundle.getLong("triggered_timestamp"), bundle.get("value"), origin);
                    zzaw triggeredEvent;
                    zzaw timedOutEvent;
                    zzaw expiredEvent;
                    // All three events share the bundle's app id and origin, and each t0 call
                    // receives 0L and true.
                    try {
                        triggeredEvent = ((zzfr) host.a).B().t0(bundle.getString("app_id"), bundle.getString("triggered_event_name"), bundle.getBundle("triggered_event_params"), origin, 0L, true);
                        timedOutEvent = ((zzfr) host.a).B().t0(bundle.getString("app_id"), bundle.getString("timed_out_event_name"), bundle.getBundle("timed_out_event_params"), origin, 0L, true);
                        expiredEvent = ((zzfr) host.a).B().t0(bundle.getString("app_id"), bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), origin, 0L, true);
                    } catch (IllegalArgumentException ignored) {
                        return;
                    }
                    ((zzfr) host.a).z().m(new zzac(bundle.getString("app_id"), origin, property, bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), timedOutEvent, bundle.getLong("trigger_timeout"), triggeredEvent, bundle.getLong("time_to_live"), expiredEvent));
                }
                return;
            // The Boolean, which may be null, is passed to G together with true.
            case 2:
                ((zzhx) first).G((Boolean) second, true);
                return;
            case 3:
                // zzjm.y receives the e field of the zzjl held in first.
                zzjm.y(((zzjl) first).e, (ComponentName) second);
                return;
            // Every kind other than 0 to 3 lands here, passing the zzcf and the result of d() to D
            // on the service's c.B().
            default:
                ((AppMeasurementDynamiteService) first).c.B().D((zzcf) second, ((AppMeasurementDynamiteService) first).c.d());
        }
    }
}
