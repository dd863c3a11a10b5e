/*
 * Stores the value in a ThreadLocal, so each thread reads only what it set itself; null is
 * rejected on write and reported as IllegalStateException on read.
 */
package at.mimetor.commons.concurrent.state;

import java.util.Objects;

final class ThreadLocalState<T> implements State<T> {

    private final ThreadLocal<T> threadLocal;

    ThreadLocalState(ThreadLocal<T> threadLocal) {
        this.threadLocal = threadLocal;
    }

    ThreadLocalState() {
        this(new ThreadLocal<>());
    }

    @Override
    public void accept(T value) {
        Objects.requireNonNull(value, "value");
        threadLocal.set(value);
    }

    @Override
    public T get() {
        final T value = threadLocal.get();
        // With a withInitial slot, a supplier that returns null also ends here.
        if (value == null) {
            throw new IllegalStateException();
        }
        return value;
    }

    @Override
    public void close() {
        threadLocal.remove();
    }
}
