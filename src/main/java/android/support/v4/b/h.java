/*
 * An int-keyed map that keeps keys in c_3 and values in d as parallel arrays, with e live slots,
 * at the positions that c.a returns for each key. Removing an entry only puts the shared sentinel
 * a in its value slot and sets b. The entry is dropped later by d(), which runs when size,
 * position access or toString is asked for, or when an insert finds the arrays full. An insert can
 * also reuse a removed slot in place. Reads by key (a(int)) and removals never compact.
 */
package android.support.v4.b;

public final class h<E> implements Cloneable {
    /**
     * Marker for a removed value. It is compared by identity, so no stored value can be mistaken
     * for it.
     */
    private static final Object a = new Object();
    /**
     * Set when at least one slot holds the marker, and cleared only by d() or b().
     */
    private boolean b = false;
    private int[] c_3;
    private int e;
    private Object[] d;

    public final Object clone() {
        return c();
    }

    private h(byte b) {
        int capacity = c.a(10);
        this.c_3 = new int[capacity];
        this.d = new Object[capacity];
        this.e = 0;
    }

    public h() {
        this((byte) 0);
    }

    /**
     * The copy gets its own key and value arrays, so later inserts and removals on either map do
     * not affect the other, but both arrays still refer to the same value objects.
     */
    private h<E> c() {
        h<E> copy = null;
        try {
            copy = (h) super.clone();
            copy.c_3 = (int[]) this.c_3.clone();
            copy.d = (Object[]) this.d.clone();
        } catch (CloneNotSupportedException ex) {
            // cannot happen, this class implements Cloneable
        }
        return copy;
    }

    public final E a(int i) {
        // A negative index means the key is absent, and a slot holding the marker means it was
        // removed; both give null.
        int index = c.a(this.c_3, this.e, i);
        if (index < 0 || this.d[index] == a) {
            return null;
        }
        return (E) this.d[index];
    }

    public final void b(int i) {
        int index = c.a(this.c_3, this.e, i);
        if (index >= 0 && this.d[index] != a) {
            // The slot keeps its key, so a later put of the same key can reuse it without shifting
            // entries.
            this.d[index] = a;
            this.b = true;
        }
    }

    // Compacts the arrays by dropping the entries marked as removed
    private void d() {
        // Moves each live entry down over earlier removed slots, keeping their order; e.g. values
        // [x, a, y] with e=3 becomes [x, y] with e=2, and slot 2 is nulled so y is not held twice.
        int size = this.e;
        int kept = 0;
        int[] keys = this.c_3;
        Object[] values = this.d;
        for (int index = 0; index < size; index++) {
            Object value = values[index];
            if (value != a) {
                if (index != kept) {
                    keys[kept] = keys[index];
                    values[kept] = value;
                    values[index] = null;
                }
                kept++;
            }
        }
        this.b = false;
        this.e = kept;
    }

    public final void a(int i, E value) {
        int index = c.a(this.c_3, this.e, i);
        if (index >= 0) {
            this.d[index] = value;
            return;
        }
        // A negative result is turned into its bitwise complement and used as the slot for the new
        // key; e.g. -3 gives slot 2.
        index ^= -1;
        // When the slot lies inside the live range and holds the marker, the branch is skipped and
        // the slot is overwritten below without shifting anything.
        if (index >= this.e || this.d[index] != a) {
            // Compacting only when full avoids growing the arrays while removed slots could be
            // freed. Compaction moves entries, so the slot is looked up again afterwards.
            if (this.b && this.e >= this.c_3.length) {
                d();
                index = c.a(this.c_3, this.e, i) ^ -1;
            }
            if (this.e >= this.c_3.length) {
                // Old contents are copied into new arrays of length c.a(e+1), keeping their
                // positions.
                int capacity = c.a(this.e + 1);
                int[] keys = new int[capacity];
                Object[] values = new Object[capacity];
                System.arraycopy(this.c_3, 0, keys, 0, this.c_3.length);
                System.arraycopy(this.d, 0, values, 0, this.d.length);
                this.c_3 = keys;
                this.d = values;
            }
            // Shifts the tail one slot right to open the gap; e.g. inserting at slot 1 with e=3
            // moves slots 1..2 to 2..3.
            if (this.e - index != 0) {
                System.arraycopy(this.c_3, index, this.c_3, index + 1, this.e - index);
                System.arraycopy(this.d, index, this.d, index + 1, this.e - index);
            }
            this.c_3[index] = i;
            this.d[index] = value;
            this.e++;
            return;
        }
        this.c_3[index] = i;
        this.d[index] = value;
    }

    public final int a() {
        if (this.b) {
            d();
        }
        return this.e;
    }

    /**
     * Position-based read; i should be below a(), since slots at or past e hold no live entry.
     */
    public final int c(int i) {
        if (this.b) {
            d();
        }
        return this.c_3[i];
    }

    public final E d(int i) {
        if (this.b) {
            d();
        }
        return (E) this.d[i];
    }

    /**
     * Nulls the value slots so the objects can be collected; the key slots are left as they are,
     * because e=0 hides them.
     */
    public final void b() {
        int size = this.e;
        Object[] values = this.d;
        for (int index = 0; index < size; index++) {
            values[index] = null;
        }
        this.e = 0;
        this.b = false;
    }

    public final String toString() {
        // a() compacts first, so e below counts only live entries.
        if (a() <= 0) {
            return "{}";
        }
        StringBuilder stringBuilder = new StringBuilder(this.e * 28);
        stringBuilder.append('{');
        for (int i = 0; i < this.e; i++) {
            if (i > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(c(i));
            stringBuilder.append('=');
            Object value = d(i);
            // A map holding itself as a value is printed as a label, which avoids endless
            // recursion in append.
            if (value != this) {
                stringBuilder.append(value);
            } else {
                stringBuilder.append("(this Map)");
            }
        }
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
