// Compile-only stand-in for play-services-measurement's obfuscated zznf (protobuf WireFormat.JavaType). No job reaches it.
package com.google.android.gms.internal.measurement;

public enum zznf {
    INT
}
