// Compile-only stand-in for play-services-measurement's AppMeasurementDynamiteService (its obfuscated field c
// holds the main measurement object). No job reaches it.
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {
    public zzfr c;
}
