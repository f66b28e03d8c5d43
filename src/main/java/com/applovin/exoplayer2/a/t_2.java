/*
 * Defers a callback holding one object and one int; kind 0 forwards to a_2.S with a b_2 listener,
 * and any other kind treats the listener as a Player.Listener.
 */
package com.applovin.exoplayer2.a;

import dispatch.Dispatcher;

import player.Player;

public final class t_2 implements com.applovin.exoplayer2.l.p_2.a_2, Dispatcher.Callback {
   // Selects which merged callback body invoke runs.
   public final int c;
   public final Object e;
   public final int d;

   public t_2(Object target, int value, int kind) {
      c = kind;
      e = target;
      d = value;
   }

   @Override
   public final void invoke(Object listener) {
      switch (c) {
      case 0:
         a_2.S((b_2.a_2) this.e, this.d, (b_2) listener);
         return;
      default:
         {
            // On this path e must be a player.MediaSource, or the cast throws ClassCastException
            // when invoke runs, not when the object is built.
            player.MediaSource source = (player.MediaSource) this.e;
            int index = this.d;
            ((Player.Listener) listener).onMediaSourceChanged(source, index);
            return;
         }
      }
   }
}
