// Compile-only stand-in for Fetch2's com.tonyodev.fetch2.database.FetchDatabaseManagerWrapper
// (Fetch2 is not served here), named by app.analytics.bridge.DownloadReporter's Fetch2 part. No job
// reaches it: fetch.FetchClient keeps its downloads in memory.
package com.tonyodev.fetch2.database;

public class FetchDatabaseManagerWrapper {

    public void update(DownloadInfo downloadInfo) {
        // Fetch2 saves the record to its database; this stub throws instead.
        throw new UnsupportedOperationException("compile-only stand-in");
    }
}
