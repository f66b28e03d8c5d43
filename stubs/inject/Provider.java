// Compile-only stand-in for firebase-components' com.google.firebase.inject.Provider. No job reaches it.
package inject;

public interface Provider<T> {
}
