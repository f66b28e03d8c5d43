/*
 * Extends a readable state with setValue, letting callers replace its value.
 */
package state

interface MutableState<T> : ReadableState<T> {
    fun setValue(value: T)
}
