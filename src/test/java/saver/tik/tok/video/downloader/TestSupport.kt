package saver.tik.tok.video.downloader

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until the condition holds, for work that goes off the main thread (the
 * app's coroutines, downloads, the stand-in servers) and comes back to it; fails after the timeout.
 */
fun waitFor(timeoutMs: Long = 15_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Idles first, so results already posted are handled before the condition is read.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out after $timeoutMs ms")
        // Sleeps so background work can progress between checks.
        Thread.sleep(20)
    }
}
