/*
 * Task that asks the client held in sdk.i to generate an event id and sends the result to the
 * callback. If the task fails, the callback receives null through A0.
 */
package app.proto;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzcc;
import com.google.android.gms.internal.measurement.zzef;

import java.util.Objects;

public final class GenerateEventIdTask extends BaseTask {

    public final zzef sdk;
    public final zzbz callback;

    public GenerateEventIdTask(zzef sdk, zzbz callback) {
        super(sdk, true);
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public final void execute() throws RemoteException {
        // Throws NullPointerException with the message "null reference" when sdk.i is not set, so
        // no call is attempted.
        zzcc client = Objects.requireNonNull(sdk.i, "null reference");
        client.generateEventId(callback);
    }

    @Override
    public final void onFailure() {
        // The failure path still completes the callback, passing null instead of an id.
        callback.A0(null);
    }
}
