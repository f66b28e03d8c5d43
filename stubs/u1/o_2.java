// Compile-only stand-in for an obfuscated class of Google ExoPlayer as minified into the app (MediaSource); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package u1;

public class o_2 {
    public static class a_2 {
        public boolean a() {
            return false;
        }
    }
}
