package app.analytics.bridge;

import com.google.android.gms.measurement.internal.zzgj;
import com.google.android.gms.measurement.internal.zzkt;

import java.util.concurrent.Callable;

/**
 * Runs the query only after owner.c.c(); zzkt.J is called on the engine before use.
 */
public final class QueryCallable implements Callable {
    public final zzgj owner;
    public final String origin;
    public final String name;
    public final String filter;

    public QueryCallable(zzgj owner, String origin, String name, String filter) {
        this.owner = owner;
        this.origin = origin;
        this.name = name;
        this.filter = filter;
    }

    @Override
    public final Object call() throws Exception {
        owner.c.c();
        QueryEngine queryEngine = owner.c.c;
        // J must see the engine before query is called on it.
        zzkt.J(queryEngine);
        return queryEngine.query(this.origin, this.name, this.filter);
    }
}
