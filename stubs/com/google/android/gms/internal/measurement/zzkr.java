// Compile-only stand-in for play-services-measurement's obfuscated zzkr (protobuf LazyField). No job reaches it.
package com.google.android.gms.internal.measurement;

public class zzkr {
}
