// Compile-only stand-in for an obfuscated class of Firebase as minified into the app (a sequential executor); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package s4;

import java.util.concurrent.Executor;

public class h_2 {
    public Executor c;
}
