// Compile-only stand-in for an obfuscated class of Google ExoPlayer as minified into the app (a DRM session event listener); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package com.google.android.exoplayer2.drm;

public class b_2 {
    public void H(int windowIndex, Object mediaPeriodId) {
    }

    public void c0(int windowIndex, Object mediaPeriodId) {
    }

    public static class a_2 {
        public int a;
        public Object b;
    }
}
