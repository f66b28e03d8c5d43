// Compile-only stand-in for an obfuscated class of Google ExoPlayer as minified into the app (Assertions); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package j2;

public class a_2 {
    public static void d(boolean expression) {
    }
}
