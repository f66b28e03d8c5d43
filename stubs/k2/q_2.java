// Compile-only stand-in for an obfuscated class of Google ExoPlayer as minified into the app (VideoRendererEventListener); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package k2;

public interface q_2 {
    void l(String decoderName);

    class a_2 {
        public q_2 b;
    }
}
