// Compile-only stand-in for the transport-api TransportFactory, as the Dagger module of firebase-perf provides it.
// No job reaches it.
package cache;

public interface CacheComponent {
}
