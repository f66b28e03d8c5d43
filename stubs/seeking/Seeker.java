// Compile-only stand-in for a library type under an invented decompiler name (ExoPlayer's BinarySearchSeeker); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package seeking;

public class Seeker {
    public interface TimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
