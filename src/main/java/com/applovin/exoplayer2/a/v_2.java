/*
 * Defers a callback holding an object, a flag and an int; kind 0 hands all three to a_2.W with the
 * listener last, while any other kind calls onPlaybackStarted and ignores them.
 */
package com.applovin.exoplayer2.a;

import dispatch.Dispatcher;

public final class v_2 implements com.applovin.exoplayer2.l.p_2.a_2, Dispatcher.Callback {
   // Selects which merged callback body invoke runs.
   public final int c;
   public final Object f;
   public final boolean d;
   public final int e;

   public v_2(Object target, boolean enabled, int value, int kind) {
      c = kind;
      f = target;
      d = enabled;
      e = value;
   }

   @Override
   public final void invoke(Object listener) {
      switch (c) {
      case 0:
         a_2.W((b_2.a_2) f, d, e, (b_2) listener);
         return;
      default:
         ((playback.Observer) listener).onPlaybackStarted();
         return;
      }
   }
}
