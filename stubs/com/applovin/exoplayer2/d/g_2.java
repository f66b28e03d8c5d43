// Compile-only stand-in for an obfuscated class of AppLovin's bundled ExoPlayer copy (DRM event dispatcher); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package com.applovin.exoplayer2.d;

public class g_2 {
    public static class a_2 {
        public static void c(a_2 dispatcher, g_2 listener) {
        }

        public static void e(a_2 dispatcher, g_2 listener) {
        }
    }
}
