/*
 * Function registered under the name "unmonitored" whose invocation ignores scope and arguments
 * and yields the function itself.
 */
package app.proto;

import com.google.android.gms.internal.measurement.zzai;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;

import java.util.List;

public final class UnmonitoredFunction extends zzai {
    public UnmonitoredFunction() {
        super("unmonitored");
    }

    @Override
    public final zzap b(zzg scope, List arguments) {
        return this;
    }
}
