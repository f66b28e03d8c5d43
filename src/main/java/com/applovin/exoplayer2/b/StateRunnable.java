package com.applovin.exoplayer2.b;

import com.google.firebase.perf.util.Timer;

/**
 * Type selects both the branch and the casts. Any value other than 0 to 4 runs the default
 * collector branch.
 */
public final class StateRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public StateRunnable(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                AudioRendererEventListener.EventDispatcher.dispatchDecoderReleased((AudioRendererEventListener.EventDispatcher) this.first, (String) this.second);
                return;
            case 1:
                com.applovin.exoplayer2.d.g_2.a_2.c((com.applovin.exoplayer2.d.g_2.a_2) this.first, (com.applovin.exoplayer2.d.g_2) this.second);
                return;
            case 2: {
                com.google.android.exoplayer2.drm.b_2.a_2 dispatcher = (com.google.android.exoplayer2.drm.b_2.a_2) this.first;
                com.google.android.exoplayer2.drm.b_2 drm = (com.google.android.exoplayer2.drm.b_2) this.second;
                drm.c0(dispatcher.a, dispatcher.b);
                return;
            }
            case 3: {
                u1.x_2 mediaPeriod = (u1.x_2) this.first;
                b1.v_2 seekMap = (b1.v_2) this.second;
                // When t is set, the seek map is replaced with a new b1.v_2.b_2. Duration and
                // seekability still come from the original seekMap.
                mediaPeriod.A = (mediaPeriod.t == null) ? seekMap : new b1.v_2.b_2(-9223372036854775807L);
                mediaPeriod.B = seekMap.h();
                // C is true only when H is -1 and seekMap.h() is Long.MIN_VALUE + 1. D is then 7,
                // otherwise 1.
                boolean live = mediaPeriod.H == -1L && seekMap.h() == -9223372036854775807L;
                mediaPeriod.C = live;
                mediaPeriod.D = live ? 7 : 1;
                u1.x_2.b_2 listener = mediaPeriod.i;
                long durationUs = mediaPeriod.B;
                boolean seekable = seekMap.c();
                boolean isLive = mediaPeriod.C;
                ((u1.y_2) listener).u(durationUs, seekable, isLive);
                // y() runs only while x is false.
                if (!mediaPeriod.x) {
                    mediaPeriod.y();
                }
                return;
            }
            case 4: {
                r4.o_2 providers = (r4.o_2) this.first;
                p5.b_2 provider = (p5.b_2) this.second;
                // Until providers.b exists, providers are queued unresolved in a. After that,
                // get() is called at once, while the lock is held.
                synchronized (providers) {
                    if (providers.b == null) {
                        providers.a.add(provider);
                    } else {
                        providers.b.add(provider.get());
                    }
                }
                return;
            }
            default: {
                g6.a_2 collector = (g6.a_2) this.first;
                Timer timer = (Timer) this.second;
                b6.a_2 logger = g6.a_2.g;
                j6.e_2 reading = collector.b(timer);
                // A null reading is dropped and not added.
                if (reading != null) {
                    collector.a.add(reading);
                    return;
                }
                return;
            }
        }
    }
}
