/*
 * Records an event together with a timestamp update. run() passes the event to service.C and the
 * timestamp to service.t with false, then calls zzhx.K with flags, duration, a literal true and
 * isFirst. When g.v reports zzdu.i0 as set, zzhx.J also receives the event and nextEvent.
 */
package app.analytics.bridge;

import com.google.android.gms.internal.measurement.zzpd;
import com.google.android.gms.measurement.internal.zzai;
import com.google.android.gms.measurement.internal.zzdu;
import com.google.android.gms.measurement.internal.zzfr;
import com.google.android.gms.measurement.internal.zzhx;

public final class MeasurementTask implements Runnable {
    public final zzhx service;
    public final zzai event;
    public final long timestamp;
    public final int flags;
    public final long duration;
    public final boolean isFirst;
    public final zzai nextEvent;

    public MeasurementTask(zzhx service, zzai event, long timestamp, int flags, long duration, boolean isFirst, zzai nextEvent) {
        this.service = service;
        this.event = event;
        this.timestamp = timestamp;
        this.flags = flags;
        this.duration = duration;
        this.isFirst = isFirst;
        this.nextEvent = nextEvent;
    }

    @Override
    public final void run() {
        service.C(this.event);
        // t receives timestamp while K below receives duration, so the two longs must not be
        // swapped.
        service.t(this.timestamp, false);
        zzhx.K(service, this.event, this.flags, this.duration, true, this.isFirst);
        // zzpd.b() runs before the flag check regardless of outcome, and its return value is
        // discarded.
        zzpd.b();
        if (((zzfr) this.service.a).g.v(null, zzdu.i0)) {
            zzhx.J(this.service, this.event, this.nextEvent);
        }
    }
}
