/*
 * Declares three input type parameters, but its one invoke takes no arguments and returns Any?.
 */
package app.functions

interface Function3<in P1, in P2, in P3, out R> : Function<R> {
    fun invoke(): Any?
}
