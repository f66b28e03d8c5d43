package app.exception

import java.lang.reflect.Method

import app.random.RandomProvider
import app.random.RandomSource

open class SuppressHelper {
    /**
     * Resolved once, on first access to this object, so every later call reuses the same Method
     * instead of scanning Throwable again.
     */
    object AddSuppressedCache {
        val addSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods

            var addSuppressed: Method? = null
            for (method in throwableMethods) {
                if (method.getName() == "addSuppressed") {
                    val parameterTypes = method.parameterTypes
                    // Only the single-argument overload taking a Throwable is accepted, matching
                    // how addSuppressedSafely invokes it.
                    if (parameterTypes.size == 1 && parameterTypes[0] == Throwable::class.java) {
                        addSuppressed = method
                        break
                    }
                }
            }
            addSuppressedMethod = addSuppressed
            // getSuppressed is looked up as well; the result is not kept.
            for (method in throwableMethods) {
                if (method.getName() == "getSuppressed") {
                    break
                }
            }
        }
    }

    /**
     * Adds [exception] to the throwables suppressed by [cause] through reflection.
     * Does nothing when Throwable has no addSuppressed method.
     */
    open fun addSuppressedSafely(
        cause: Throwable,
        exception: Throwable
    ) {
        // A null method means the lookup found no match; the call is then skipped rather than
        // failing.
        if (AddSuppressedCache.addSuppressedMethod != null) {
            AddSuppressedCache.addSuppressedMethod!!.invoke(cause, exception)
        }
    }

    open fun createProvider(): RandomSource {
        return RandomProvider()
    }
}
