package app.ads

/**
 * Marker for an object cached in a View's tag (NativeAdInflater reads it back).
 */
abstract class ViewTag
