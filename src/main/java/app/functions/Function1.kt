/*
 * Declares a callable taking one argument of type P1 and returning R.
 */
package app.functions

interface Function1<in P1, out R> : Function<R> {
    operator fun invoke(p1: P1): R
}
