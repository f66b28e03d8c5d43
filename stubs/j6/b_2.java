// Compile-only stand-in for an obfuscated class of Firebase Performance as minified into the app (AndroidMemoryReading); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package j6;

public class b_2 {
}
