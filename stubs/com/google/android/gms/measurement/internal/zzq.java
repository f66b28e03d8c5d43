// Compile-only stand-in for play-services-measurement-impl's obfuscated zzq (app metadata). No job reaches it.
package com.google.android.gms.measurement.internal;

public class zzq {
}
