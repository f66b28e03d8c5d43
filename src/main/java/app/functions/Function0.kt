/*
 * Declares a callable taking no arguments and returning a value of type R.
 */
package app.functions

interface Function0<out R>: Function<R> {
    operator fun invoke(): R
}
