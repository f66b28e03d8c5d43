/*
 * Serves three roles around one stored object d: as a dispatch callback it forwards to a_2.P or
 * onPlaybackStartedLegacy, as a scorer it rates a decoder entry against a Format, and as a Rhino
 * ContextAction it runs a script. Each role casts d to its own type, so an instance built for one
 * role fails with ClassCastException in the others.
 */
package com.applovin.exoplayer2.a;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import dispatch.Dispatcher;

import java.util.regex.Pattern;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.JavaAdapter;
import org.mozilla.javascript.Script;

public final class w_2 implements com.applovin.exoplayer2.l.p_2.a_2, Dispatcher.Callback, ContextAction {
   // Selects which merged callback body invoke runs.
   public final int c;
   public final Object d;

   public w_2(Object target, int kind) {
      c = kind;
      d = target;
   }

   public final int getScore(Object candidate) {
      Format format = (Format) this.d;
      com.google.android.exoplayer2.mediacodec.c_2 info = (com.google.android.exoplayer2.mediacodec.c_2) candidate;
      // -1 when the decoder query fails
      int score = -1;
      try {
         // 1 when c_2.e accepts the format, 0 when it rejects it.
         score = info.e(format) ? 1 : 0;
      } catch (MediaCodecUtil.DecoderQueryException e) {}
      return score;
   }

   @Override
   public final void invoke(Object listener) {
      switch (c) {
      case 0:
         a_2.P((b_2.a_2) d, (b_2) listener);
         return;
      default:
         ((playback.Observer) listener).onPlaybackStartedLegacy();
         return;
      }
   }

   @Override
   public final Object run(Context context) {
      // Rhino calls run with the context it has entered; the result of JavaAdapter.b is returned
      // unchanged.
      return JavaAdapter.b((Script) d, context);
   }
}
