// Compile-only stand-in for Rhino's JavaAdapter (with its obfuscated static b); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package org.mozilla.javascript;

public class JavaAdapter {
    public static Object b(Script script, Context context) {
        return null;
    }
}
