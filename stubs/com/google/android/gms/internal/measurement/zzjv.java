// Compile-only stand-in for play-services-measurement's obfuscated zzjv (protobuf FieldSet.FieldDescriptorLite). No job reaches it.
package com.google.android.gms.internal.measurement;

public interface zzjv {
    int zza();

    zzne zzb();

    boolean zzc();
}
