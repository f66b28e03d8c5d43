// Compile-only stand-in for an obfuscated class of AppLovin's bundled ExoPlayer copy (video renderer event dispatcher); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package com.applovin.exoplayer2.m;

import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.v_2;

public class n_2 {
    public static class a_2 {
        public static void c(a_2 dispatcher, v_2 format, h_2 evaluation) {
        }

        public static void f(a_2 dispatcher, String decoderName) {
        }
    }
}
