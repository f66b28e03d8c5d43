// Compile-only stand-in for play-services-measurement's obfuscated zzhy (phenotype flag factory). No job reaches it.
package com.google.android.gms.internal.measurement;

public class zzhy {
}
