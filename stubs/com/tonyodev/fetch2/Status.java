// Stand-in for Fetch2's com.tonyodev.fetch2.Status (Fetch2 is not served here). The order is
// Fetch2's.
package com.tonyodev.fetch2;

public enum Status {
    NONE,
    QUEUED,
    DOWNLOADING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    FAILED,
    REMOVED,
    DELETED,
    ADDED
}
