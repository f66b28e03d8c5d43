// Compile-only stand-in for play-services-measurement's obfuscated zzhb (direct-boot check). No job reaches it.
package com.google.android.gms.internal.measurement;

import android.content.Context;

public final class zzhb {
    public static boolean a(Context context) {
        return true;
    }
}
