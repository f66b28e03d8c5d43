// Compile-only stand-in for an obfuscated class of Google ExoPlayer as minified into the app (SeekMap); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package b1;

public class v_2 {
    public long h() {
        return 0L;
    }

    public boolean c() {
        return false;
    }

    public static class b_2 extends v_2 {
        public b_2(long durationUs) {
        }
    }
}
