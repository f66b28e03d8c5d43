/*
 * Hands each thread its own java.util.Random, created by initialValue the first time that thread
 * calls getRandom.
 */
package app.random

import java.util.Random

class RandomProvider : RandomBase() {
    val implStorage = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override fun getRandom(): Random {
        return implStorage.get()
    }
}
