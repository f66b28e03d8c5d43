// Compile-only stand-in for an obfuscated class of Firebase as minified into the app (the error callback of s4.i_2); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package s4;

public class i_2$a implements i_2.b_2 {
    public void a(Exception e) {
    }
}
