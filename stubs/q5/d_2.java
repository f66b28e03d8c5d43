// Compile-only stand-in for an obfuscated class of Firebase as minified into the app; only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package q5;

public class d_2 {
    public static Object m;

    public void b(boolean enabled) {
    }
}
