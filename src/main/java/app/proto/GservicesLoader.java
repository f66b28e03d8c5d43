/*
 * Reads named string flags through zzhi.a with a zzhl built from this loader and the flag name.
 * Any failure, or a missing context, yields null. The constructor that takes a context also
 * registers a FlagObserver for content changes under zzha.a.
 */
package app.proto;

import android.content.Context;

import androidx.annotation.GuardedBy;

import com.google.android.gms.internal.measurement.zzha;
import com.google.android.gms.internal.measurement.zzhb;
import com.google.android.gms.internal.measurement.zzhi;
import com.google.android.gms.internal.measurement.zzhl;

import javax.annotation.Nullable;

public final class GservicesLoader implements FlagReader {

    @Nullable
    public final Context context;
    @Nullable
    public final FlagObserver observer;

    @GuardedBy("GservicesLoader.class")
    public static GservicesLoader instance;

    @Override
    @Nullable
    public final String getFlag(String name) {
        Context context = this.context;
        // Returns null without reading when there is no context or when zzhb.a reports true for
        // it.
        if (context == null || zzhb.a(context)) {
            return null;
        }
        try {
            return (String) zzhi.a(new zzhl(this, name));
        } catch (IllegalStateException | SecurityException | NullPointerException ex) {
            // The built message is discarded
            "Unable to read GServices for: ".concat(String.valueOf(name));
        }
        return null;
    }

    /**
     * With no context, getFlag always returns null, and no observer is registered.
     */
    public GservicesLoader() {
        context = null;
        observer = null;
    }

    public GservicesLoader(Context context) {
        this.context = context;
        this.observer = new FlagObserver();
        // Passing true also reports changes to URIs that descend from zzha.a.
        context.getContentResolver().registerContentObserver(zzha.a, true, observer);
    }
}
