// Compile-only stand-in for play-services-measurement's obfuscated zzg (a scope of the measurement script runtime). No job reaches it.
package com.google.android.gms.internal.measurement;

public class zzg {
}
