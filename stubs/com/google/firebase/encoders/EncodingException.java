// Compile-only stand-in for Firebase encoders' EncodingException; only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package com.google.firebase.encoders;

public class EncodingException extends RuntimeException {
}
