// Compile-only stand-in for play-services-measurement's obfuscated zzap (a value of the measurement script runtime). No job reaches it.
package com.google.android.gms.internal.measurement;

public interface zzap {
}
