// Compile-only stand-in for an obfuscated merged-lambda Runnable as minified into the app; only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package androidx.browser.trusted;

public class d_2 implements Runnable {
    public d_2(Object first, Object second, int type) {
    }

    @Override
    public void run() {
    }
}
