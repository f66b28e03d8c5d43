/*
 * Holds a deferred callback with one object, an int and a long; invoke casts the listener
 * according to the kind and forwards to a_2 or to playback.Observer.
 */
package com.applovin.exoplayer2.a;

import dispatch.Dispatcher;

public final class s_2 implements com.applovin.exoplayer2.l.p_2.a_2, Dispatcher.Callback {
   // Selects which merged callback body invoke runs.
   public final int c;
   public final Object d;
   public final int e;
   public final long f;

   public s_2(Object target, long time, int value, int kind) {
      c = kind;
      d = target;
      f = time;
      e = value;
   }

   /**
    * Fixes kind 1 and takes value before time, unlike the four-argument constructor: s_2(ev, 3,
    * 500L) makes invoke call a_2.U(ev, 3, 500L, listener).
    */
   public s_2(b_2.a_2 event, int value, long time) {
      c = 1;
      d = event;
      e = value;
      f = time;
   }

   @Override
   public final void invoke(Object listener) {
      switch (c) {
      case 0:
         a_2.C((b_2.a_2) d, f, e, (b_2) listener);
         return;
      case 1:
         a_2.U((b_2.a_2) d, e, f, (b_2) listener);
         return;
      default:
         ((playback.Observer) listener).onSeekProcessed();
         return;
      }
   }
}
