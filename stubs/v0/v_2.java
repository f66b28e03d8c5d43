// Compile-only stand-in for an obfuscated class of Google ExoPlayer as minified into the app (ExoPlayerImpl); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package v0;

import java.util.List;

public class v_2 {
    public int w;
    public int x;
    public boolean y;
    public boolean z;
    public l0_2 D;
    public int E;
    public long F;
    public List l;

    public long i0(x0_2 timeline, u1.o_2.a_2 periodId, long positionUs) {
        return 0L;
    }

    public void n0(l0_2 playbackInfo, int timelineChangeReason, boolean playWhenReadyChanged, boolean positionDiscontinuity, boolean discontinuity, int discontinuityReason, long positionMs, int mediaItemTransition) {
    }

    public static class a_2 {
        public x0_2 b;
    }
}
