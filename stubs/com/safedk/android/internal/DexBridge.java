// Stand-in for SafeDK's com.safedk.android.internal.DexBridge (SafeDK instrumentation, not served here): the start
// hook does nothing.
package com.safedk.android.internal;

import android.content.Context;

public class DexBridge {
    public static void appClassOnCreateBefore(Context context) {
    }
}
