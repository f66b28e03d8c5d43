// Compile-only stand-in for play-services-measurement's obfuscated zzkf (protobuf GeneratedMessageLite). No job reaches it.
package com.google.android.gms.internal.measurement;

public abstract class zzkf {
    public abstract void l();
}
