// Compile-only stand-in for play-services-measurement's obfuscated zzje (protobuf ByteString). No job reaches it.
package com.google.android.gms.internal.measurement;

public abstract class zzje {
}
