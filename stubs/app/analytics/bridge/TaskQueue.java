// Compile-only stand-in for play-services-measurement-impl's worker host. No job reaches it.
package app.analytics.bridge;

public class TaskQueue {
}
