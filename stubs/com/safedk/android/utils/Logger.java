// Stand-in for SafeDK's com.safedk.android.utils.Logger (SafeDK instrumentation, not served here): its trace lines
// are dropped.
package com.safedk.android.utils;

public class Logger {
    public static void d(String message) {
    }
}
