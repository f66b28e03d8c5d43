/*
 * Operations for merging, comparing, hashing, serializing and freezing messages. Messages are
 * passed as Object whatever T is.
 */
package app.proto;

import java.io.IOException;

public interface Schema<T> {
    void mergeFrom(Object message, Object other);

    boolean isInitialized(Object message);

    boolean isEqual(Object message, Object other);

    /**
     * Merges the bytes of data from position up to limit into message, using registry for
     * extensions.
     */
    void mergeFromBytes(Object message, byte[] data, int position, int limit, ExtensionRegistryLite registry) throws IOException;

    void writeTo(Object message, Writer writer) throws IOException;

    int computeHash(Object message);

    void makeImmutable(Object message);

    int getSerializedSize(Object message);

    Object newInstance();
}
