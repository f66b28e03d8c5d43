/*
 * Defers a callback that holds one object and one flag: kind 0 passes both to a_2.O, while any
 * other kind ignores them and calls onPlayerChanged.
 */
package com.applovin.exoplayer2.a;

import dispatch.Dispatcher;

public final class u_2 implements com.applovin.exoplayer2.l.p_2.a_2, Dispatcher.Callback {
   // Selects which merged callback body invoke runs.
   public final int c;
   public final Object e;
   public final boolean d;

   public u_2(Object target, boolean enabled, int kind) {
      c = kind;
      e = target;
      d = enabled;
   }

   @Override
   public final void invoke(Object listener) {
      switch (c) {
      case 0:
         a_2.O((b_2.a_2) e, d, (b_2) listener);
         return;
      default:
         ((playback.Observer) listener).onPlayerChanged();
         return;
      }
   }
}
