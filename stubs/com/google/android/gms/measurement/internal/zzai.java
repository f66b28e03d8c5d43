// Compile-only stand-in for play-services-measurement-impl's obfuscated zzai (consent settings). No job reaches it.
package com.google.android.gms.measurement.internal;

public class zzai {
}
