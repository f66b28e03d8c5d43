// Compile-only stand-in for an obfuscated class of the InMobi SDK; only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package com.inmobi.media;

public class cu {
    public static void b(cu target, String value) {
    }
}
