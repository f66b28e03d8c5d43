/*
 * Acts as a dispatch callback and as a Task completion listener. invoke uses kind c to choose
 * between two a_2 helpers and two listener paths, casting d, e and the listener to the types each
 * path needs. onComplete treats d as a ServiceHelper and e as an Intent.
 */
package com.applovin.exoplayer2.a;

import android.content.Intent;

import com.applovin.exoplayer2.ak;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import query.QueryEngine;

import dispatch.Dispatcher;

import player.Session;
import player.Player;

import service.ServiceHelper;

public final class z_2 implements com.applovin.exoplayer2.l.p_2.a_2, Dispatcher.Callback, OnCompleteListener {
   // Selects which merged callback body invoke runs.
   public final int c;
   public final Object d;
   public final Object e;

   @Override
   public final void invoke(Object listener) {
      switch (c) {
      case 0:
         a_2.g0((b_2.a_2) this.d, (ak) this.e, (b_2) listener);
         return;
      case 1:
         a_2.c((b_2.a_2) this.d, (String) this.e, (b_2) listener);
         return;
      case 2:
         {
            Session session = (Session) this.d;
            QueryEngine engine = (QueryEngine) this.e;
            ((Player.Listener) listener).onStateChanged(session.state, engine);
            return;
         }
      default:
         {
            result.Result result = (result.Result) this.e;
            playback.Observer observer = (playback.Observer) listener;
            // onStart runs before onStop on this path, with the result's value read in between; d
            // is not used here.
            observer.onStart();
            int value = result.value;
            observer.onStop();
            return;
         }
      }
   }

   public z_2(Object target, Object argument, int kind) {
      c = kind;
      d = target;
      e = argument;
   }

   @Override
   public final void onComplete(Task task) {
      ServiceHelper helper = (ServiceHelper) this.d;
      Intent intent = (Intent) this.e;
      int count = ServiceHelper.count;
      // Runs whether the task succeeded or failed, since the task is never inspected.
      helper.handle(intent);
   }
}
