// Compile-only stand-in for kotlin-stdlib's internal kotlin.random.jdk8.PlatformThreadLocalRandom.
// No job reaches it.
package app.random.modern;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.random.RandomBase;

public final class ModernProvider extends RandomBase {
    @Override
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
