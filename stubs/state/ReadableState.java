// Compile-only stand-in for kotlinx-coroutines' StateFlow, as the state package's files use it: a marker with no
// members. No job reaches it.
package state;

public interface ReadableState<T> {
}
