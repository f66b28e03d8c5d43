/*
 * Describes a message by its default instance, an info string and an object array. Flags are
 * decoded from the start of the info string.
 */
package app.proto;

import com.google.android.gms.internal.measurement.zzlm;

public final class RawMessageInfo implements MessageInfo {
    public final zzlm defaultInstance;
    public final String info;
    public final int flags;
    public final Object[] objects;

    public RawMessageInfo(zzlm defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        // Flags are stored as 13-bit chunks; the first char below 0xD800 ends the sequence
        char result = info.charAt(0);
        // Example: info starting with (char) 3 gives flags 3, so isProto2 is true and getSyntax
        // returns 1.
        if (result < 55296) {
            flags = result;
            return;
        }
        // Example: the chars 0xD801 then 0x0003 give 0x1801 | (3 << 13) = 0x7801.
        int resultChar = result & '\u1fff';
        int shift = 13;
        int index = 1;
        while (true) {
            char next;
            int i = index + 1;
            next = info.charAt(index);
            if (next < 55296) {
                flags = resultChar | (next << shift);
                return;
            }
            resultChar |= (next & '\u1fff') << shift;
            shift += 13;
            // Throws StringIndexOutOfBoundsException if every char is at least 0xD800, because no
            // terminating char is ever found.
            index = i;
        }
    }

    @Override
    public zzlm getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public boolean isProto2() {
        return (flags & 0x2) == 0x2;
    }

    @Override
    public int getSyntax() {
        // Bit 0 set gives 1, and clear gives 2.
        return (flags & 0x1) == 0x1
                ? 1
                : 2;
    }
}
