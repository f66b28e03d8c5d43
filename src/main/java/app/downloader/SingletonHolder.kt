/*
 * Lazily builds one shared instance from a creator function, using double-checked locking on a
 * volatile field.
 */
package app.downloader

open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)?
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }
        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!.invoke(arg)
                instance = created
                // Dropping the creator after first use lets whatever it captures be garbage
                // collected, since it is never called again.
                creator = null
                created
            }
        }
    }

    init {
        this.creator = creator
    }
}
