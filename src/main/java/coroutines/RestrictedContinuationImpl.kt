/*
 * Continuation base for restricted suspension whose own context is always EmptyCoroutineContext.
 * The constructor accepts a null completion but throws IllegalArgumentException for a completion
 * with any other context.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class RestrictedContinuationImpl : BaseContinuationImpl {

    constructor(completion: Continuation<Any?>?) : super(completion) {
        if (completion != null) {
            require(completion.context === EmptyCoroutineContext) { "Coroutines with restricted suspension must have EmptyCoroutineContext" }
        }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
