// Compile-only stand-in for an obfuscated class of Firebase components as minified into the app (Deferred); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package p5;

public class a_2 {
    public interface a_3 {
        void d(b_2 provider);
    }
}
