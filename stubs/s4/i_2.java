// Compile-only stand-in for an obfuscated class of Firebase as minified into the app (an executor wrapper); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package s4;

public class i_2 {
    public interface b_2 {
    }
}
