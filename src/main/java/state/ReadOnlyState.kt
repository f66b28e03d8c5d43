/*
 * Holds another ReadableState as source and itself implements only ReadableState.
 */
package state

class ReadOnlyState<T>(val source: ReadableState<T>) : ReadableState<T>
