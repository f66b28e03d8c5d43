// Compile-only stand-in for kotlinx-coroutines' internal NULL symbol. No job reaches it.
package nulls;

public final class NullMarker {
    public static final Object VALUE = new Object();
}
