// Compile-only stand-in for an obfuscated class of AppLovin's bundled ExoPlayer copy; only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package com.applovin.exoplayer2;

public class ac {
}
