// Compile-only stand-in for play-services-measurement's obfuscated zzne (protobuf WireFormat.FieldType). No job reaches it.
package com.google.android.gms.internal.measurement;

public enum zzne {
    DOUBLE;

    public zznf c;
}
