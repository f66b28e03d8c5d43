// Compile-only stand-in for an obfuscated class of Google ExoPlayer as minified into the app (PlaybackInfo); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package v0;

public class l0_2 {
    public x0_2 a;
    public u1.o_2.a_2 b;
    public long d;
    public long s;
}
