// Compile-only stand-in for kotlin-stdlib's internal kotlin.coroutines.jvm.internal.CompletedContinuation.
// No job reaches it.
package coroutines;

import kotlin.coroutines.Continuation;

public final class CompletedMarker {
    public static Continuation<Object> value;
}
