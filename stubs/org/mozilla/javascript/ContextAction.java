// Compile-only stand-in for Rhino's ContextAction; only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package org.mozilla.javascript;

public interface ContextAction {
    Object run(Context context);
}
