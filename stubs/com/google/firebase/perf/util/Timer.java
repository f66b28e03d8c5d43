// Compile-only stand-in for Firebase Performance's Timer; only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package com.google.firebase.perf.util;

public class Timer {
}
