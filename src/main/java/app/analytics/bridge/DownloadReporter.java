/*
 * Wraps one untyped target that a constructor fills with either a download database wrapper or a
 * zzhx host. updateDownload casts target to the wrapper, while logError casts it to zzhx, so each
 * method works only when target holds the matching type. The no-argument constructor leaves target
 * null until it is assigned directly.
 */
package app.analytics.bridge;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzfr;
import com.google.android.gms.measurement.internal.zzhx;
import com.tonyodev.fetch2.database.DownloadInfo;

import java.util.Objects;

import com.tonyodev.fetch2.database.FetchDatabaseManagerWrapper;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadReporter implements AnalyticsEventListener {

    public Object target;

    public final void updateDownload(DownloadInfo downloadInfo) {
        Intrinsics.checkNotNullParameter(downloadInfo, "downloadInfo");
        ((FetchDatabaseManagerWrapper) this.target).update(downloadInfo);
    }

    public DownloadReporter() {
    }

    public DownloadReporter(FetchDatabaseManagerWrapper downloadDatabaseWrapper) {
        Intrinsics.checkNotNullParameter(downloadDatabaseWrapper, "fetchDatabaseManagerWrapper");
        this.target = downloadDatabaseWrapper;
    }

    public DownloadReporter(zzhx host) {
        this.target = host;
    }

    @Override
    public final void logError(String message, Bundle bundle) {
        if (!TextUtils.isEmpty(message)) {
            Objects.requireNonNull((zzhx) target);
            zzfr.i();
        }
        ((zzhx) target).n("auto", "_err", bundle);
    }
}
