// Compile-only stand-in for firebase-config's RemoteConfigComponent, as the Dagger module of firebase-perf
// provides it. No job reaches it.
package lists;

public class ListComponent {
}
