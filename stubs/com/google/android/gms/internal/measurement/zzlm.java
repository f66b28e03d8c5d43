// Compile-only stand-in for play-services-measurement's obfuscated zzlm (protobuf MessageLite). No job reaches it.
package com.google.android.gms.internal.measurement;

public interface zzlm {
}
