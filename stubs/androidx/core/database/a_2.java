// Compile-only stand-in for an obfuscated androidx/Kotlin helper as minified into the app (string concatenation); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package androidx.core.database;

public class a_2 {
    public static String d(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }
}
