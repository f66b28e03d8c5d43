// Compile-only stand-in for an obfuscated class of Firebase Remote Config as minified into the app (ConfigFetchHandler); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package com.google.firebase.remoteconfig.internal;

public class a_2 {
    public static int[] k;
    public b_2 h;

    public static class a_3 {
    }
}
