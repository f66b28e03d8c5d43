// Stand-in for Fetch2's com.tonyodev.fetch2core.Func (Fetch2 is not served here): the callback of
// fetch.FetchClient.enqueue, run on the main thread.
package com.tonyodev.fetch2core;

public interface Func<R> {
    void call(R result);
}
