// Compile-only stand-in for play-services-measurement-impl's obfuscated zzaw (an event parcel). No job reaches it.
package com.google.android.gms.measurement.internal;

public class zzaw {
}
