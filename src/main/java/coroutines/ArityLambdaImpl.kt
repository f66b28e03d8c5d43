/*
 * Base for suspend-lambda state machines with restricted suspension, whose context stays empty
 * through RestrictedContinuationImpl. It records the FunctionBase arity given to the constructor,
 * and without a completion toString renders it as a lambda.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

// State machines for lambdas extend from this class.
abstract class ArityLambdaImpl : RestrictedContinuationImpl, FunctionBase<Any?> {
    /**
     * Leaves completion null, which passes the empty-context check in RestrictedContinuationImpl.
     */
    constructor(arity: Int) : this(arity, null)

    constructor(arity: Int, completion: Continuation<Any?>?) : super(completion) {
        this.arity = arity
    }

    final override val arity: Int

    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this)
        else
            super.toString()
}
