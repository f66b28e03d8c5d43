// Compile-only stand-in for play-services-measurement's Gservices content observer. No job reaches it.
package app.proto;

import android.database.ContentObserver;

public class FlagObserver extends ContentObserver {
    public FlagObserver() {
        super(null);
    }
}
