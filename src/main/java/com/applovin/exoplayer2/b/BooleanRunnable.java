package com.applovin.exoplayer2.b;

/**
 * Type 0 forwards a skip-silence change. Any other value casts target to q5.d_2 and calls b(flag).
 */
public final class BooleanRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final boolean flag;

    public BooleanRunnable(Object target, boolean flag, int type) {
        this.type = type;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                AudioRendererEventListener.EventDispatcher.dispatchSkipSilenceEnabledChanged((AudioRendererEventListener.EventDispatcher) this.target, this.flag);
                return;
            default: {
                q5.d_2 owner = (q5.d_2) this.target;
                boolean flag = this.flag;
                Object lock = q5.d_2.m;
                owner.b(flag);
                return;
            }
        }
    }
}
