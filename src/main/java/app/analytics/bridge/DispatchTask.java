/*
 * Runs one of two jobs chosen by mode. Mode 0 fills an AtomicReference with the result of g.s on
 * the host's a object and then wakes a thread waiting on that reference. Any other mode sends the
 * current screen fields and package name to the zzjm host's d service through Z0. If the service
 * is missing or the call throws RemoteException, a message goes to k().f instead.
 */
package app.analytics.bridge;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzdu;
import com.google.android.gms.measurement.internal.zzdx;
import com.google.android.gms.measurement.internal.zzfr;
import com.google.android.gms.measurement.internal.zzhx;
import com.google.android.gms.measurement.internal.zzie;
import com.google.android.gms.measurement.internal.zzjm;

import java.util.concurrent.atomic.AtomicReference;

public final class DispatchTask implements Runnable {
    public final int mode;
    public final MeasurementHost host;
    public final Object payload;

    public DispatchTask(MeasurementHost host, Object payload, int mode) {
        this.mode = mode;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // notify may only be called by a thread holding the object's monitor, otherwise it
                // throws IllegalMonitorStateException, so the set and the notify share this lock.
                synchronized ((AtomicReference) payload) {
                    try {
                        AtomicReference atomicReference = (AtomicReference) payload;
                        MeasurementHost first = host;
                        atomicReference.set(((zzfr) ((zzhx) first).a).g.s(((zzfr) ((zzhx) first).a).r().m(), zzdu.M));
                    } finally {
                        ((AtomicReference) payload).notify();
                    }
                    return;
                }
            // Every mode other than 0 arrives here and casts host to zzjm, so a host of any other
            // type throws ClassCastException.
            default:
                zzjm measurement = (zzjm) host;
                zzdx service = measurement.d;
                // A null d means nothing can receive the screen, so only the failure message is
                // passed to k().f and no call is made.
                if (service == null) {
                    ((zzfr) measurement.a).k().f.a("Failed to send current screen to service");
                } else {
                    try {
                        zzie screenInfo = (zzie) payload;
                        // A null payload still makes the call, sending 0 and two nulls in place of
                        // the screen fields along with the package name.
                        if (screenInfo == null) {
                            service.Z0(0L, null, null, ((zzfr) measurement.a).a.getPackageName());
                        } else {
                            service.Z0(screenInfo.c, screenInfo.a, screenInfo.b, ((zzfr) measurement.a).a.getPackageName());
                        }
                        ((zzjm) host).u();
                    } catch (RemoteException e) {
                        ((zzfr) ((zzjm) host).a).k().f.b("Failed to send current screen to the service", e);
                    }
                }
        }
    }
}
