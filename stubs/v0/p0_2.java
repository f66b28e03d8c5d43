// Compile-only stand-in for an obfuscated class of Google ExoPlayer as minified into the app (PlaylistTimeline); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package v0;

public class p0_2 extends x0_2 {
    public x0_2[] i;
}
