// Compile-only stand-in for play-services-measurement-impl's measurement database helper.
// No job reaches it.
package app.analytics.bridge;

public interface QueryEngine {
    Object query(String origin, String name, String filter);
}
