// Compile-only stand-in for Firebase Performance's GaugeManager (with its obfuscated static d); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package com.google.firebase.perf.session.gauges;

public class GaugeManager {
    public static void d(GaugeManager manager, String sessionId, j6.d_2 state) {
    }
}
