// Compile-only stand-in for an obfuscated class of Google ExoPlayer as minified into the app (an audio listener dispatcher); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package com.google.android.exoplayer2.audio;

public class a_2 {
    public void r(y0.d_2 event) {
    }

    public static class a_3 {
        public a_2 b;
    }
}
