// Compile-only stand-in for protobuf's SmallSortedMap (shaded in play-services-measurement). No job reaches it.
package app.proto;

import java.util.AbstractMap;
import java.util.Map;

public abstract class SmallSortedMap<K, V> extends AbstractMap<K, V> {
    public Map<K, V> overflowEntries;

    public abstract int getNumArrayEntries();

    public abstract Map.Entry<K, V> getArrayEntryAt(int index);

    public abstract void makeImmutable();
}
