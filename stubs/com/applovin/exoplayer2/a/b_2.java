// Compile-only stand-in for an obfuscated class of AppLovin's bundled ExoPlayer copy (AnalyticsListener); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package com.applovin.exoplayer2.a;

public interface b_2 {
    class a_2 {
    }

    class b_3 {
    }
}
