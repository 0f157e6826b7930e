package go;

import java.util.concurrent.atomic.AtomicInteger;

// Stand-in for the runtime class of the native library: it holds only what the wrappers use. A Ref
// carries its stand-in value itself, so the collector keeps it alive and no count is kept.
public final class Seq {
    private static final AtomicInteger next = new AtomicInteger();

    private Seq() {
    }

    public static void touch() {
    }

    public static void incGoRef(int refnum) {
    }

    // Proxy is a Java object that stands for a value of the native side.
    public interface Proxy {
        int incRefnum();
    }

    // Ref names a value of the native side, here the stand-in value itself.
    public static final class Ref {
        public final int refnum;
        public final Object value;

        public Ref(Object value) {
            this.refnum = next.incrementAndGet();
            this.value = value;
        }
    }
}
