package com.applovin.exoplayer2.b;

import com.google.firebase.perf.session.gauges.GaugeManager;

public final class TripleArgRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public TripleArgRunnable(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }
    @Override
    
    public final void run() {
        // Type 3, or any value above 2, goes to GaugeManager.d.
        int i = this.type;
        if (i == 0) {
            AudioRendererEventListener.EventDispatcher.dispatchInputFormatChanged((AudioRendererEventListener.EventDispatcher) this.first, (com.applovin.exoplayer2.v_2) this.second, (com.applovin.exoplayer2.c.h_2) this.third);
        } else if (i == 1) {
            com.applovin.exoplayer2.m.n_2.a_2.c((com.applovin.exoplayer2.m.n_2.a_2) this.first, (com.applovin.exoplayer2.v_2) this.second, (com.applovin.exoplayer2.c.h_2) this.third);
        } else if (i == 2) {
            s4.h_2 this1 = (s4.h_2) this.first;
            Runnable runnable = (Runnable) this.second;
            s4.i_2.b_2 callback = (s4.i_2.b_2) this.third;
            // The runnable is wrapped as MiscTaskRunnable type 5 and run on executor c. Its
            // exceptions reach the callback on that executor's thread.
            this1.c.execute(new MiscTaskRunnable(runnable, callback, 5));
        } else {
            GaugeManager.d((GaugeManager) this.first, (String) this.second, (j6.d_2) this.third);
        }
    }
}
