// Compile-only stand-in for an obfuscated class of Google ExoPlayer as minified into the app (SphericalGLSurfaceView); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package l2;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.List;

public class j_2 {
    public SurfaceTexture i;
    public Surface j;
    public List<b_2> c;

    public interface b_2 {
        void j(Surface surface);
    }
}
