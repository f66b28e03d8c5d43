// Compile-only stand-in for an obfuscated class of Google ExoPlayer as minified into the app (an AnalyticsCollector event lambda); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package w0;

public class c_2 {
    public c_2(b0_2.a_2 eventTime, int bufferSize, long elapsedMs, long bitrate) {
    }
}
