// Compile-only stand-in for an obfuscated class of AppLovin's bundled ExoPlayer copy (AnalyticsCollector); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.h.m_2;

public class a_2 {
    public static void C(b_2.a_2 event, long time, int value, b_2 listener) {
    }

    public static void K(b_2.a_2 event, Exception error, b_2 listener) {
    }

    public static void O(b_2.a_2 event, boolean enabled, b_2 listener) {
    }

    public static void P(b_2.a_2 event, b_2 listener) {
    }

    public static void R(b_2.a_2 event, e_2 counters, b_2 listener) {
    }

    public static void S(b_2.a_2 event, int value, b_2 listener) {
    }

    public static void T(b_2.a_2 event, Exception error, b_2 listener) {
    }

    public static void U(b_2.a_2 event, int value, long time, b_2 listener) {
    }

    public static void W(b_2.a_2 event, boolean enabled, int value, b_2 listener) {
    }

    public static void c(b_2.a_2 event, String name, b_2 listener) {
    }

    public static void g0(b_2.a_2 event, ak error, b_2 listener) {
    }

    public static void h0(b_2.a_2 event, m_2 data, b_2 listener) {
    }

    public static void j0(b_2.a_2 event, e_2 counters, b_2 listener) {
    }
}
