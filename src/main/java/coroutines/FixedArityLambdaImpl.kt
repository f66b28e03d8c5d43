/*
 * Base for suspend-lambda objects whose FunctionBase arity is fixed at 2. The context comes from
 * the completion through ContinuationImpl, and toString renders a lambda when no completion is
 * given.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class FixedArityLambdaImpl : ContinuationImpl, FunctionBase<Any?> {
    constructor(completion: Continuation<Any?>?) : super(completion)

    final override val arity: Int = 2

    final override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this)
        else
            super.toString()
}
