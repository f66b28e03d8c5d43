// Compile-only stand-in for play-services-measurement-sdk-api's zzef.zzdt (a task run against the bound
// service). No job reaches it.
package app.proto;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzef;

public abstract class BaseTask {
    public BaseTask(zzef sdk, boolean logOnFailure) {
    }

    public abstract void execute() throws RemoteException;

    public void onFailure() {
    }
}
