// Compile-only stand-in for play-services-measurement's obfuscated zzkh (protobuf Internal.EnumLite). No job reaches it.
package com.google.android.gms.internal.measurement;

public interface zzkh {
}
