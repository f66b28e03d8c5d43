/*
 * Abstract integer source whose companion also serves as the default instance. The companion asks
 * RandomSourceFactory for one provider when it is initialized, and its nextInt forwards each call
 * to that provider.
 */
package app.random

import app.exception.RandomSourceFactory
import java.io.Serializable

abstract class RandomSource {
    abstract fun nextInt(): Int

    companion object DefaultRandomSource : RandomSource(), Serializable {
        val active: RandomSource = RandomSourceFactory.instance.createProvider()

        override fun nextInt(): Int {
            return active.nextInt()
        }
    }
}
