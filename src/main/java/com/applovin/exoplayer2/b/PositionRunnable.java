package com.applovin.exoplayer2.b;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Type 0 reports an audio underrun. Any other value is routed to the default branch with the same
 * int and two long arguments.
 */
public final class PositionRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final int intArg;
    public final long longArg1;
    public final long longArg2;
    public PositionRunnable(Object target, int intArg, long longArg1, long longArg2, int type) {
        this.type = type;
        this.target = target;
        this.intArg = intArg;
        this.longArg1 = longArg1;
        this.longArg2 = longArg2;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                AudioRendererEventListener.EventDispatcher.dispatchUnderrun((AudioRendererEventListener.EventDispatcher) this.target, this.intArg, this.longArg1, this.longArg2);
                return;
            default: {
                i2.b_2.a_2.a_3.a_4 eventHandler = (i2.b_2.a_2.a_3.a_4) this.target;
                int intArg = this.intArg;
                long longArg1 = this.longArg1;
                long longArg2 = this.longArg2;
                w0.a0_2 collector = (w0.a0_2) eventHandler.b;
                w0.a0_2.a_2 queueTracker = collector.f;
                // periodId stays null when the queue is empty, and m0 receives that null.
                u1.o_2.a_2 periodId = null;
                h4.r_2<u1.o_2.a_2> periods = queueTracker.b;
                if (!periods.isEmpty()) {
                    h4.r_2<u1.o_2.a_2> queue = queueTracker.b;
                    // The last element is taken by walking the iterator for non-List collections,
                    // and by index size - 1 for Lists.
                    if (!(queue instanceof List)) {
                        Iterator<u1.o_2.a_2> iterator = queue.iterator();
                        do {
                            periodId = (u1.o_2.a_2) iterator.next();
                        } while (iterator.hasNext());
                    } else if (!queue.isEmpty()) {
                        periodId = (u1.o_2.a_2) queue.get(queue.size() - 1);
                    } else {
                        throw new NoSuchElementException();
                    }
                }
                w0.b0_2.a_2 eventTime = collector.m0(periodId);
                // Event 1006 carries the int and both longs. eventTime is resolved before the
                // event is built.
                collector.r0(eventTime, 1006, new w0.c_2(eventTime, intArg, longArg1, longArg2));
                return;
            }
        }
    }
}
