// Compile-only stand-in for play-services-measurement-impl's obfuscated common base of zzhx and zzjm.
// No job reaches it.
package app.analytics.bridge;

public interface MeasurementHost {
}
