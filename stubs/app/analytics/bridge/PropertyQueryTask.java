// Compile-only stand-in for play-services-measurement-impl's obfuscated getUserProperties runnable.
// No job reaches it.
package app.analytics.bridge;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.zzjm;
import com.google.android.gms.measurement.internal.zzq;

public final class PropertyQueryTask implements Runnable {
    public PropertyQueryTask(zzjm client, String appId, String origin, zzq appInfo, boolean includeInternal,
            zzcf receiver) {
    }

    @Override
    public void run() {
    }
}
