/*
 * Chooses one of two calls on the owner's c field for a single zzac event and its zzq app info.
 * After c() runs, n is called when the event's e.e1() is null and s otherwise.
 */
package app.analytics.bridge;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzgj;
import com.google.android.gms.measurement.internal.zzq;

public final class DeferredUploadTask implements Runnable {
    public final zzgj owner;

    public final zzac event;

    public final zzq appInfo;

    public DeferredUploadTask(zzgj owner, zzac event, zzq appInfo) {
        this.owner = owner;
        this.event = event;
        this.appInfo = appInfo;
    }

    @Override
    public final void run() {
        owner.c.c();
        // Unlike SwitchTask kind 0, the app info is supplied by the caller rather than looked up
        // by app id, so no null check guards the n or s call.
        if (this.event.e.e1() == null) {
            owner.c.n(this.event, this.appInfo);
        } else {
            owner.c.s(this.event, this.appInfo);
        }
    }
}
