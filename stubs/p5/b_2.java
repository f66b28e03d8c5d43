// Compile-only stand-in for an obfuscated class of Firebase components as minified into the app (Provider); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package p5;

public interface b_2 {
    Object get();
}
