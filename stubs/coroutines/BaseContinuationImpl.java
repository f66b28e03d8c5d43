// Compile-only stand-in for kotlin-stdlib's internal kotlin.coroutines.jvm.internal.BaseContinuationImpl (internal
// there, so Kotlin sources cannot extend it). No job reaches it.
package coroutines;

import kotlin.coroutines.Continuation;

public abstract class BaseContinuationImpl implements Continuation<Object> {
    public final Continuation<Object> completion;

    public BaseContinuationImpl(Continuation<Object> completion) {
        this.completion = completion;
    }

    protected void releaseIntercepted() {
    }
}
