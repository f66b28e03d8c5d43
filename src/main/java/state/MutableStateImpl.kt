package state

import nulls.NullMarker

class MutableStateImpl<T>(
    value: Any?,
) : MutableState<T> {
    @Volatile
    private var _state: Any? = value

    /** Odd while an update is in progress, even otherwise. */
    var version = 0


    override fun setValue(value: T) {
        // null is stored as a marker object
        val newValue: Any? = value ?: NullMarker.VALUE
        var localVersion: Int
        synchronized(this) {
            // Equal values are skipped, so repeated writes never bump the version.
            if (_state == newValue) return
            _state = newValue
            localVersion = version
            // start modification
            if ((localVersion and 1) != 0) {
                // an update is already running; it will pick up this one
                version += 2
                return
            }
            // Version becomes odd here, marking that an update is running.
            version = ++localVersion
        }

        // finish: make the version even once no other update has changed it
        var notified = false
        // Loops until no concurrent write bumped the version meanwhile; each bump by two keeps it
        // odd, so the finish step reruns.
        while (!notified) {
            synchronized(this) {
                val currentVersion = version
                if (currentVersion == localVersion) {
                    localVersion++
                    version = localVersion
                    notified = true
                } else {
                    // Another write arrived; adopt its version and retry the finish step.
                    localVersion = currentVersion
                }
            }
        }
    }
}
