// Compile-only stand-in for kotlin-stdlib's internal kotlin.random.AbstractPlatformRandom. No job reaches it.
package app.random;

import java.util.Random;

public abstract class RandomBase extends RandomSource {
    public abstract Random getRandom();

    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }
}
