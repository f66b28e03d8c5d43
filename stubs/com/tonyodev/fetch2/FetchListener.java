// Stand-in for Fetch2's com.tonyodev.fetch2.FetchListener (Fetch2 is not served here): the
// callbacks that fetch.FetchClient sends, all on the main thread, each with a snapshot of the
// download. A subset of Fetch2's, and onStarted/onError carry fewer arguments than Fetch2's
// (no download blocks, no Fetch2 Error enum).
package com.tonyodev.fetch2;

public interface FetchListener {

    void onAdded(Download download);

    void onQueued(Download download, boolean waitingOnNetwork);

    void onStarted(Download download);

    void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    void onPaused(Download download);

    void onResumed(Download download);

    void onCompleted(Download download);

    void onCancelled(Download download);

    void onRemoved(Download download);

    void onError(Download download, Throwable throwable);
}
