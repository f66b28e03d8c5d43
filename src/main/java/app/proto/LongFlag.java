/*
 * Flag whose raw string value is parsed into a Long, with a Long default passed to zzib.
 */
package app.proto;

import com.google.android.gms.internal.measurement.zzhy;
import com.google.android.gms.internal.measurement.zzib;

import javax.annotation.Nullable;

public final class LongFlag extends zzib {
    public LongFlag(zzhy source, String name, Long defaultValue) {
        super(source, name, defaultValue);
    }

    @Override
    @Nullable
    public final Object a(Object value) {
        try {
            return Long.parseLong((String) value);
        } catch (NumberFormatException ex) {
            c();
            return null;
        }
    }
}
