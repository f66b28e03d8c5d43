// Compile-only stand-in for Firebase Performance's RemoteConfigManager (with its obfuscated static a); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    public static void a(RemoteConfigManager manager, Boolean value) {
    }
}
