// Compile-only stand-in for protobuf's SmallSortedMap.newFieldMap map (shaded in play-services-measurement).
// No job reaches it.
package app.proto;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Stores nothing, unlike protobuf's map: no array entries, empty entrySet.
 */
public final class FieldSortedMap extends SmallSortedMap<Object, Object> {
    public FieldSortedMap(int arraySize) {
    }

    @Override
    public int getNumArrayEntries() {
        return 0;
    }

    @Override
    public Map.Entry<Object, Object> getArrayEntryAt(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void makeImmutable() {
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        return Collections.emptySet();
    }
}
