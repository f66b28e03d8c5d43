package com.applovin.exoplayer2.b;

/**
 * Type selects the branch and also how first and second are cast, so a mismatched pair fails with
 * ClassCastException only when run. Any type other than 0 to 2 takes the default branch.
 */
public final class AudioListenerRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public AudioListenerRunnable(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                AudioRendererEventListener.EventDispatcher.dispatchDisabled((AudioRendererEventListener.EventDispatcher) this.first, (com.applovin.exoplayer2.c.e_2) this.second);
                return;
            case 1:
                com.applovin.exoplayer2.d.g_2.a_2.e((com.applovin.exoplayer2.d.g_2.a_2) this.first, (com.applovin.exoplayer2.d.g_2) this.second);
                return;
            case 2: {
                com.google.android.exoplayer2.audio.a_2.a_3 this1 = (com.google.android.exoplayer2.audio.a_2.a_3) this.first;
                y0.d_2 event = (y0.d_2) this.second;
                com.google.android.exoplayer2.audio.a_2 target = this1.b;
                int unused = j2.e0_2.a;
                target.r(event);
                return;
            }
            default: {
                r4.q_2 analytics = (r4.q_2) this.first;
                p5.b_2 delegate = (p5.b_2) this.second;
                // The delegate can be provided only while analytics.b still holds r4.p_2.b. Any
                // later call throws, because b no longer matches.
                if (analytics.b == r4.p_2.b) {
                    p5.a_2.a_3 listener;
                    // The swap is done under the analytics lock, so only one caller takes the
                    // pending listener.
                    synchronized (analytics) {
                        listener = analytics.a;
                        analytics.a = null;
                        analytics.b = delegate;
                    }
                    // The listener is notified after the lock is released.
                    listener.d(delegate);
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
            }
        }
    }
}
