/*
 * Serves both as a dispatch callback and as a Task continuation. invoke forwards kind 0 to a_2.T
 * and calls playback.Observer methods for the other kinds. then reads a handler from d and a fetch
 * time from e, and once the fetch task completes it writes the status, plus the time on success,
 * through the handler's client while holding that client's lock.
 */
package com.applovin.exoplayer2.a;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;

import dispatch.Dispatcher;

import java.util.Date;
import java.util.Objects;

public final class x_2 implements com.applovin.exoplayer2.l.p_2.a_2, Dispatcher.Callback, Continuation {
   // Selects which merged callback body invoke runs.
   public final int c;
   public final Object d;
   public final Object e;

   @Override
   public final void invoke(Object listener) {
      switch (c) {
      case 0:
         a_2.T((b_2.a_2) d, (Exception) e, (b_2) listener);
         return;
      case 1:
         ((playback.Observer) listener).onPlaybackEnded();
         return;
      default:
         ((playback.Observer) listener).onPlaybackReset();
         return;
      }
   }

   // Records the outcome of a fetch: -1 on success, 2 when throttled, 1 on other failures.
   @Override
   public final Object then(Task task) {
      com.google.firebase.remoteconfig.internal.a_2 handler = (com.google.firebase.remoteconfig.internal.a_2) this.d;
      Date fetchTime = (Date) this.e;
      int[] values = com.google.firebase.remoteconfig.internal.a_2.k;
      // A null handler throws here, before any status is written.
      Objects.requireNonNull(handler);
      if (task.isSuccessful()) {
         com.google.firebase.remoteconfig.internal.b_2 client = handler.h;
         // The write happens under client.b, so it can't interleave with other code that locks the
         // same object.
         synchronized (client.b) {
            // Only the success path stores a time, taken as epoch millis from the Date held in e;
            // a null e would throw here.
            client.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
         }
      } else {
         Exception exception = task.getException();
         // A failed task with no exception leaves both stored values untouched.
         if (exception != null) {
            if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
               com.google.firebase.remoteconfig.internal.b_2 client = handler.h;
               synchronized (client.b) {
                  // Throttling updates the status alone, so the last successful fetch time is
                  // kept.
                  client.a.edit().putInt("last_fetch_status", 2).apply();
               }
            } else {
               com.google.firebase.remoteconfig.internal.b_2 client = handler.h;
               synchronized (client.b) {
                  client.a.edit().putInt("last_fetch_status", 1).apply();
               }
            }
         }
      }
      // Returns the same task, so a chained step sees its original result or failure.
      return task;
   }

   public x_2(Object target, Object argument, int kind) {
      c = kind;
      d = target;
      e = argument;
   }
}
