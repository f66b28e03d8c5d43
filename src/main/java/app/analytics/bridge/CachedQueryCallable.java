/*
 * Computes a query result as a Callable. call() first invokes c() on the owner's c field and reads
 * that field's own c as the QueryEngine. It then passes the engine to zzkt.J and returns the
 * engine's query result for the stored origin, name and filter.
 */
package app.analytics.bridge;

import com.google.android.gms.measurement.internal.zzgj;
import com.google.android.gms.measurement.internal.zzkt;

import java.util.concurrent.Callable;

public final class CachedQueryCallable implements Callable {
    public final zzgj owner;
    public final String origin;
    public final String name;
    public final String filter;

    public CachedQueryCallable(zzgj owner, String origin, String name, String filter) {
        this.owner = owner;
        this.origin = origin;
        this.name = name;
        this.filter = filter;
    }

    @Override
    public final Object call() throws Exception {
        owner.c.c();
        QueryEngine queryEngine = owner.c.c;
        zzkt.J(queryEngine);
        // Because call() declares Exception, any failure in query reaches whoever runs the
        // Callable.
        return queryEngine.query(this.origin, this.name, this.filter);
    }
}
