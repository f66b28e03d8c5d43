// Compile-only stand-in for a library type under an invented decompiler name (datatransport's Logging); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package logging;

public class Logging {
    /**
     * Nothing is logged in this stub, unlike datatransport's Logging, which can write to
     * android.util.Log.
     */
    public static void log(String format, Object arg) {
    }

    public static void logError(String tag) {
    }

    public static void logTagged(String tag, String format, Object arg) {
    }
}
