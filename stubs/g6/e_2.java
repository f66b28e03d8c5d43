// Compile-only stand-in for an obfuscated class of Firebase Performance as minified into the app (MemoryGaugeCollector); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package g6;

import com.google.firebase.perf.util.Timer;

import java.util.Queue;

public class e_2 {
    public static b6.a_2 f;
    public Queue<j6.b_2> b;

    public j6.b_2 b(Timer timer) {
        return null;
    }
}
