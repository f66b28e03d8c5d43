// Compile-only stand-in for an obfuscated class of Firebase Performance as minified into the app (CpuGaugeCollector); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package g6;

import com.google.firebase.perf.util.Timer;

import java.util.Queue;

public class a_2 {
    public static b6.a_2 g;
    public Queue<j6.e_2> a;

    public j6.e_2 b(Timer timer) {
        return null;
    }
}
