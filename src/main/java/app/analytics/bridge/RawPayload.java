/*
 * Holds a byte array with its MIME type and file name; the constructor stores the array reference
 * it is given.
 */
package app.analytics.bridge;

public final class RawPayload {

    public final byte[] bytes;
    public final String fileName;
    public final String mimeType;

    /**
     * The parameter order is bytes, mimeType, fileName, which differs from the field order.
     */
    public RawPayload(byte[] bytes, String mimeType, String fileName) {
        this.bytes = bytes;
        this.mimeType = mimeType;
        this.fileName = fileName;
    }
}
