/*
 * Keeps typed field values in a sorted map keyed by zzjv descriptors. Every write goes through
 * setField, which calls checkType on each value, so the map only holds values whose Java type
 * matches the descriptor. makeImmutable freezes the map after visiting its array entries. clone
 * rebuilds a mutable copy entry by entry through setField, and equals and hashCode depend only on
 * the map contents.
 */
package app.proto;

import com.google.android.gms.internal.measurement.zzje;
import com.google.android.gms.internal.measurement.zzjv;
import com.google.android.gms.internal.measurement.zzkf;
import com.google.android.gms.internal.measurement.zzkh;
import com.google.android.gms.internal.measurement.zzkn;
import com.google.android.gms.internal.measurement.zzkr;
import com.google.android.gms.internal.measurement.zzlm;
import com.google.android.gms.internal.measurement.zzne;
import com.google.android.gms.internal.measurement.zznf;

import util.EmptyMapHolder;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class FieldSet {
    public static final int DEFAULT_TAG;
    public final FieldSortedMap fields;
    public boolean immutable;

    static {
        DEFAULT_TAG = 0;
        // Builds a frozen instance with a zero-capacity map; the result is not stored anywhere.
        new FieldSet(true);
    }

    public FieldSet() {
        // A mutable set starts with room for 16 array entries; later entries are held in the map's
        // overflow part.
        this.fields = new FieldSortedMap(16);
    }

    public FieldSet(boolean immutable) {
        this.fields = new FieldSortedMap(0);
        makeImmutable();
        // The second call returns at once because the first one already set the immutable flag.
        makeImmutable();
    }

    /**
     * Throws NullPointerException for a null value before any type check runs. The ordinal of the
     * descriptor type's c field picks the accepted classes. For example, ordinal 6 accepts zzje or
     * byte[], and ordinal 8 accepts zzlm or zzkr. Any ordinal above 8 rejects every value.
     */
    public static final void checkType(zzjv descriptor, Object value) {

        zzne type = descriptor.zzb();
        Charset charset = zzkn.a;
        Objects.requireNonNull(value);
        zzne doubleType = zzne.DOUBLE;
        zznf intType = zznf.INT;
        boolean check;
        switch (type.c.ordinal()) {
            case 0:
                check = value instanceof Integer;
                break;

            case 1:
                check = value instanceof Long;
                break;

            case 2:
                check = value instanceof Float;
                break;

            case 3:
                check = value instanceof Double;
                break;

            case 4:
                check = value instanceof Boolean;
                break;

            case 5:
                check = value instanceof String;
                break;

            case 6:
                check = value instanceof zzje || value instanceof byte[];
                break;

            case 7:
                check = value instanceof Integer || value instanceof zzkh;
                break;

            case 8:
                check = value instanceof zzlm || value instanceof zzkr;
                break;

            default:
                check = false;
                break;
        }

        if (!check) {
            // The message names the field number from zza(), the expected Java type and the class
            // of the rejected value.
            throw new IllegalArgumentException(String.format("Wrong object type used with protocol message reflection.\nField number: %d, field java type: %s, value" +
                            " type: %s\n",
                    descriptor.zza(), descriptor.zzb().c, value.getClass().getName()));
        }
    }

    public final void makeImmutable() {
        // Returns early, so repeated calls do no further work.
        if (immutable) {
            return;
        }
        int i = 0;
        // Only the map's array entries are visited here, and l() is called on each zzkf value
        // among them.
        while (i < this.fields.getNumArrayEntries()) {
            Map.Entry entry = fields.getArrayEntryAt(i);
            if (entry.getValue() instanceof zzkf) {
                ((zzkf) entry.getValue()).l();
            }
            i++;
        }
        fields.makeImmutable();
        this.immutable = true;
    }

    public final void setField(zzjv descriptor, Object value) {
        ArrayList arrayList;
        // When zzc() is true, the value must be a List, and each of its elements is checked on its
        // own.
        if (descriptor.zzc()) {
            if (!(value instanceof List)) {
                throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
            }
            // Copying into a new ArrayList means that later changes to the caller's list do not
            // reach the stored value.
            arrayList = new ArrayList();
            arrayList.addAll((List) value);
            int numElements = arrayList.size();
            int index = 0;
            while (index < numElements) {
                Object element = arrayList.get(index);
                checkType(descriptor, element);
                index++;
            }
            value = arrayList;
        } else {
            checkType(descriptor, value);
        }
        boolean isLazy = value instanceof zzkr;
        this.fields.put(descriptor, value);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // The copy starts mutable whether or not this set is frozen. Each value goes through
        // setField again, so it is rechecked, and repeated lists are copied again.
        FieldSet obj = new FieldSet();

        for (int i = 0; i < this.fields.getNumArrayEntries(); i++) {
            Map.Entry entry = this.fields.getArrayEntryAt(i);
            obj.setField((zzjv) entry.getKey(), entry.getValue());
        }

        SmallSortedMap map = this.fields;
        Iterator iterator;
        // An empty overflow part is walked through the shared empty iterator instead of through
        // its own entry set.
        if (map.overflowEntries.isEmpty()) {
            iterator = EmptyMapHolder.EMPTY.iterator();
        } else {
            iterator = map.overflowEntries.entrySet().iterator();
        }

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            obj.setField((zzjv) entry.getKey(), entry.getValue());
        }

        return obj;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof FieldSet)) {
            return false;
        } else {
            FieldSet set = (FieldSet) object;
            // Only the field maps are compared; whether either set is frozen does not affect
            // equality or hashCode.
            return this.fields.equals(set.fields);
        }
    }

    @Override
    public final int hashCode() {
        return this.fields.hashCode();
    }
}
