// Compile-only stand-in for play-services-measurement-impl's obfuscated zzdt (a config flag). No job reaches it.
package com.google.android.gms.measurement.internal;

public class zzdt {
}
