// Compile-only stand-in for an obfuscated class of Google ExoPlayer as minified into the app (a nested handler of BandwidthMeter's event dispatcher); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package i2;

public class b_2 {
    public static class a_2 {
        public static class a_3 {
            public static class a_4 {
                public Object b;
            }
        }
    }
}
