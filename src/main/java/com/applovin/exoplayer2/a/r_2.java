/*
 * Carries one deferred listener callback: the constructor stores a kind and two objects, and
 * invoke later casts the listener and forwards to an a_2 helper for kinds 0 and 1, or to a
 * playback.Observer method otherwise.
 */
package com.applovin.exoplayer2.a;

import dispatch.Dispatcher;

public final class r_2 implements com.applovin.exoplayer2.l.p_2.a_2, Dispatcher.Callback {
   // Selects which merged callback body invoke runs.
   public final int c;
   public final Object d;
   public final Object e;

   @Override
   public final void invoke(Object listener) {
      // Every kind above 2 falls to the default, so kind 7 calls onPlayerReleased; d and e are
      // ignored on that path.
      switch (c) {
      case 0:
         a_2.K((b_2.a_2) d, (Exception) e, (b_2) listener);
         return;
      case 1:
         a_2.h0((b_2.a_2) d, (com.applovin.exoplayer2.h.m_2) e, (b_2) listener);
         return;
      case 2:
         ((playback.Observer) listener).onCueChanged();
         return;
      default:
         ((playback.Observer) listener).onPlayerReleased();
         return;
      }
   }

   public r_2(Object target, Object argument, int kind) {
      c = kind;
      d = target;
      e = argument;
   }
}
