// Compile-only stand-in for an obfuscated class of Firebase Remote Config as minified into the app (ConfigMetadataClient); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class b_2 {
    public SharedPreferences a;
    public final Object b = new Object();
}
