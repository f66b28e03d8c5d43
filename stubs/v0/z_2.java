// Compile-only stand-in for an obfuscated class of Google ExoPlayer as minified into the app (ExoPlayerImplInternal); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package v0;

public class z_2 {
    public static class d_2 {
        public l0_2 b;
        public int c;
        public boolean d;
        public int e;
        public boolean f;
        public boolean g;
    }
}
