/*
 * Defers a callback with a typed event and a counter object; kind 0 passes them to a_2.R and any
 * other kind to a_2.j0, each with the b_2 listener last.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.e_2;

public final class y_2 implements com.applovin.exoplayer2.l.p_2.a_2 {
   // Selects which merged callback body invoke runs.
   public final int c;
   public final b_2.a_2 d;
   public final e_2 e;

   public y_2(b_2.a_2 event, e_2 counters, int kind) {
      c = kind;
      d = event;
      e = counters;
   }

   @Override
   public final void invoke(Object listener) {
      switch (c) {
      case 0:
         a_2.R(d, e, (b_2) listener);
         return;
      default:
         a_2.j0(d, e, (b_2) listener);
         return;
      }
   }
}
