// Compile-only stand-in for protobuf's SmallSortedMap.EmptySet (shaded in play-services-measurement), an always
// empty iterable. No job reaches it.
package util;

import java.util.Collections;

public final class EmptyMapHolder {
    public static final Iterable<Object> EMPTY = Collections.emptySet();
}
