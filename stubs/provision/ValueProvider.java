// Compile-only stand-in for Dagger's dagger.internal.Factory (a javax.inject.Provider). No job reaches it.
package provision;

public interface ValueProvider {
    Object get();
}
