// Compile-only stand-in for a library type under an invented decompiler name (a Firebase service helper); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package service;

import android.content.Intent;

public class ServiceHelper {
    public static int count;

    public void handle(Intent intent) {
    }
}
