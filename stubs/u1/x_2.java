// Compile-only stand-in for an obfuscated class of Google ExoPlayer as minified into the app (ProgressiveMediaPeriod); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package u1;

public class x_2 {
    public b1.v_2 A;
    public long B;
    public boolean C;
    public int D;
    public long H;
    public Object t;
    public b_2 i;
    public boolean x;

    public void y() {
    }

    public interface b_2 {
    }
}
