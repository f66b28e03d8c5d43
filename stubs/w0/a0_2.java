// Compile-only stand-in for an obfuscated class of Google ExoPlayer as minified into the app (DefaultAnalyticsCollector); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package w0;

public class a0_2 {
    public a_2 f;

    public b0_2.a_2 m0(u1.o_2.a_2 periodId) {
        return null;
    }

    public void r0(b0_2.a_2 eventTime, int eventFlag, Object event) {
    }

    public static class a_2 {
        public h4.r_2<u1.o_2.a_2> b;
    }
}
