// Compile-only stand-in for an obfuscated class of AppLovin's bundled ExoPlayer copy (Util); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package com.applovin.exoplayer2.l;

public class ai {
    public static Object a(Object reference) {
        return reference;
    }

    public static int c(int encoding, int channelCount) {
        return 0;
    }

    public static boolean d(int encoding) {
        return false;
    }
}
