// Compile-only stand-in for an obfuscated class of Firebase components as minified into the app (OptionalProvider); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package r4;

public class q_2 {
    public p5.a_2.a_3 a;
    public p5.b_2 b;
}
