package com.applovin.exoplayer2.b;

import com.inmobi.media.cu;

/**
 * Types 0 to 2 select branches. Any other value routes to cu.b, which requires first to be a cu.
 */
public final class CallbackRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public CallbackRunnable(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                AudioRendererEventListener.EventDispatcher.dispatchCodecError((AudioRendererEventListener.EventDispatcher) this.first, (Exception) this.second);
                return;
            case 1:
                com.applovin.exoplayer2.m.n_2.a_2.f((com.applovin.exoplayer2.m.n_2.a_2) this.first, (String) this.second);
                return;
            case 2: {
                com.google.android.exoplayer2.drm.b_2.a_2 dispatcher = (com.google.android.exoplayer2.drm.b_2.a_2) this.first;
                ((com.google.android.exoplayer2.drm.b_2) this.second).H(dispatcher.a, dispatcher.b);
                return;
            }
            default:
                cu.b((cu) this.first, (String) this.second);
                return;
        }
    }
}
