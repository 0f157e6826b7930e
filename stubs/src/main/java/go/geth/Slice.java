/*
 * Keeps items in a list; get and set throw for any index below zero or at least the size.
 */
package go.geth;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

// Stand-in of the native package's slices (Hashes, Addresses, Strings, Logs, ...).
public final class Slice {
    final List<Object> items = new ArrayList<>();

    Slice() {
    }

    Slice(long size, Supplier<Object> zero) {
        for (long i = 0; i < size; i++) {
            items.add(zero.get());
        }
    }

    public Object get(long index) throws Exception {
        return items.get(index(index));
    }

    public void set(long index, Object value) throws Exception {
        items.set(index(index), value);
    }

    public long size() {
        return items.size();
    }

    public void append(Object value) {
        items.add(value);
    }

    private int index(long index) throws Exception {
        if (index < 0 || index >= items.size()) {
            throw new Exception("index out of bounds");
        }
        return (int) index;
    }
}
