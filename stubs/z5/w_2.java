// Compile-only stand-in for an obfuscated class of Firebase Performance as minified into the app (DeviceCacheManager); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package z5;

import android.content.SharedPreferences;

public class w_2 {
    public SharedPreferences a;
}
