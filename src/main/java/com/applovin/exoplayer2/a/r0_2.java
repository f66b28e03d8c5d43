/*
 * Supplies static no-op bodies for listener callbacks of type b_2, one per callback signature.
 * Each method takes the listener first and then the callback's own arguments, reads none of them
 * and returns at once, so routing a callback here has no side effect. Deprecated and current
 * variants sit side by side, and several signatures repeat under different names, such as A and Q,
 * or B, R, b0 and g0.
 */
package com.applovin.exoplayer2.a;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.ab;
import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.h.ad;
import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;

import java.io.IOException;

// Empty default bodies for the callbacks of b_2.
public final class r0_2 {
   /**
    * extra is marked nullable; passing null is fine because no body in this class dereferences any
    * argument.
    */
   public static void A(b_2 listener, b_2.a_2 event, com.applovin.exoplayer2.v_2 details, @Nullable h_2 extra) {}

   public static void B(b_2 listener, b_2.a_2 event, Exception error) {}

   public static void C(b_2 listener, b_2.a_2 event, Object output, long time) {}

   public static void D(b_2 listener, b_2.a_2 event, String name) {}

   /**
    * Deprecated but still public, so code compiled against it keeps linking; deleting it would
    * break those callers.
    */
   @Deprecated
   public static void E(b_2 listener, b_2.a_2 event, String name, long time) {}

   public static void F(b_2 listener, b_2.a_2 event, String name, long time, long duration) {}

   public static void G(b_2 listener, b_2.a_2 event, boolean enabled) {}

   @Deprecated
   public static void H(b_2 listener, b_2.a_2 event, boolean enabled, int state) {}

   /**
    * The only method here without an a_2 event: it gets the player and an event bundle instead,
    * and ignores both.
    */
   public static void I(b_2 listener, an player, b_2.b_3 events) {}

   @Deprecated
   public static void J(b_2 listener, b_2.a_2 event) {}

   public static void K(b_2 listener, b_2.a_2 event, int state) {}

   /**
    * Same shape as g, with a count and two long values; both bodies are empty, so calling one
    * instead of the other changes nothing at run time.
    */
   public static void L(b_2 listener, b_2.a_2 event, int count, long time, long duration) {}

   @Deprecated
   public static void M(b_2 listener, b_2.a_2 event, int type, e_2 counters) {}

   public static void N(b_2 listener, b_2.a_2 event, e_2 counters) {}

   public static void O(b_2 listener, b_2.a_2 event, j_2 info, m_2 data) {}

   @Deprecated
   public static void P(b_2 listener, b_2.a_2 event, com.applovin.exoplayer2.v_2 details) {}

   public static void Q(b_2 listener, b_2.a_2 event, com.applovin.exoplayer2.v_2 details, @Nullable h_2 extra) {}

   public static void R(b_2 listener, b_2.a_2 event, Exception error) {}

   public static void S(b_2 listener, b_2.a_2 event, String name) {}

   @Deprecated
   public static void T(b_2 listener, b_2.a_2 event, String name, long time) {}

   public static void U(b_2 listener, b_2.a_2 event, String name, long time, long duration) {}

   public static void V(b_2 listener, b_2.a_2 event, boolean enabled) {}

   public static void W(b_2 listener, b_2.a_2 event, boolean enabled, int state) {}

   @Deprecated
   public static void X(b_2 listener, b_2.a_2 event) {}

   public static void Y(b_2 listener, b_2.a_2 event, int state) {}

   public static void Z(b_2 listener, b_2.a_2 event, e_2 counters) {}

   @Deprecated
   public static void a(b_2 listener, b_2.a_2 event) {}

   public static void a0(b_2 listener, b_2.a_2 event, j_2 info, m_2 data) {}

   public static void b(b_2 listener, b_2.a_2 event, float value) {}

   public static void b0(b_2 listener, b_2.a_2 event, Exception error) {}

   public static void c(b_2 listener, b_2.a_2 event, int state) {}

   public static void c0(b_2 listener, b_2.a_2 event, boolean enabled) {}

   public static void d(b_2 listener, b_2.a_2 event, int first, int second) {}

   @Deprecated
   public static void e(b_2 listener, b_2.a_2 event, int first, int second, int third, float factor) {}

   @Deprecated
   public static void e0(b_2 listener, b_2.a_2 event, int state) {}

   public static void f(b_2 listener, b_2.a_2 event, int count, long time) {}

   public static void f0(b_2 listener, b_2.a_2 event, e_2 counters) {}

   public static void g(b_2 listener, b_2.a_2 event, int count, long time, long duration) {}

   public static void g0(b_2 listener, b_2.a_2 event, Exception error) {}

   @Deprecated
   public static void h(b_2 listener, b_2.a_2 event, int type, e_2 counters) {}

   @Deprecated
   public static void h0(b_2 listener, b_2.a_2 event, boolean enabled) {}

   @Deprecated
   public static void i(b_2 listener, b_2.a_2 event, int type, com.applovin.exoplayer2.v_2 details) {}

   public static void i0(b_2 listener, b_2.a_2 event) {}

   @Deprecated
   public static void j(b_2 listener, b_2.a_2 event, int type, String name, long time) {}

   public static void j0(b_2 listener, b_2.a_2 event, int state) {}

   public static void k(b_2 listener, b_2.a_2 event, long time) {}

   public static void k0(b_2 listener, b_2.a_2 event, boolean enabled) {}

   public static void l(b_2 listener, b_2.a_2 event, long time, int count) {}

   public static void l0(b_2 listener, b_2.a_2 event) {}

   /**
    * item may be null; it is never read, so no null check is needed.
    */
   public static void m(b_2 listener, b_2.a_2 event, @Nullable ab item, int state) {}

   public static void m0(b_2 listener, b_2.a_2 event, int state) {}

   public static void n(b_2 listener, b_2.a_2 event, ac info) {}

   public static void n0(b_2 listener, b_2.a_2 event) {}

   public static void o(b_2 listener, b_2.a_2 event, ak failure) {}

   public static void o0(b_2 listener, b_2.a_2 event) {}

   public static void p(b_2 listener, b_2.a_2 event, am settings) {}

   public static void q(b_2 listener, b_2.a_2 event, an.a_2 options) {}

   public static void r(b_2 listener, b_2.a_2 event, an.e_2 previous, an.e_2 current, int state) {}

   public static void s(b_2 listener, b_2.a_2 event, e_2 counters) {}

   public static void t(b_2 listener, b_2.a_2 event, com.applovin.exoplayer2.g.a_2 entries) {}

   public static void u(b_2 listener, b_2.a_2 event, ad groups, com.applovin.exoplayer2.j.h_2 selections) {}

   public static void v(b_2 listener, b_2.a_2 event, j_2 info, m_2 data) {}

   /**
    * error is only received as a value and never thrown, so this method declares no exception and
    * callers need no try block.
    */
   public static void w(b_2 listener, b_2.a_2 event, j_2 info, m_2 data, IOException error, boolean flag) {}

   public static void x(b_2 listener, b_2.a_2 event, m_2 data) {}

   public static void y(b_2 listener, b_2.a_2 event, com.applovin.exoplayer2.m.o_2 value) {}

   @Deprecated
   public static void z(b_2 listener, b_2.a_2 event, com.applovin.exoplayer2.v_2 details) {}
}
