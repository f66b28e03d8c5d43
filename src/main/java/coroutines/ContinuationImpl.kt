/*
 * Continuation base for suspend code whose coroutine context may hold a ContinuationInterceptor.
 * The context comes from the constructor or, by default, from the completion, and reading it fails
 * when both are null. intercepted() asks the interceptor once and caches the result.
 * releaseIntercepted hands a wrapped continuation back to the interceptor, then stores
 * CompletedMarker.value, which intercepted() returns from then on.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

// Class ContinuationImpl represents a coroutine continuation
abstract class ContinuationImpl : BaseContinuationImpl {

    constructor(
        completion: Continuation<Any?>?,
        coroutineContext: CoroutineContext?,
    ) : super(completion) {
        _context = coroutineContext
    }

    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    private val _context: CoroutineContext?

    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    /**
     * With no interceptor in the context, the continuation itself is cached.
     */
    fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = this.intercepted
        // A cache equal to this means no wrapper was made, so there is nothing to release.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedMarker.value
    }
}
