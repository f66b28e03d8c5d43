// Compile-only stand-in for an obfuscated class of Firebase components as minified into the app (LazySet); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package r4;

import java.util.Set;

public class o_2 {
    public Set<p5.b_2> a;
    public Set<Object> b;
}
