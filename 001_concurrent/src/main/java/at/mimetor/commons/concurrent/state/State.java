/*
 * Defines a holder for one value that is set with accept, read with get and emptied with close.
 * Its factories offer three scopes: one value per instance, one per thread, or one per thread that
 * is emptied when the thread's unit of work ends.
 */
package at.mimetor.commons.concurrent.state;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Supplier;

public interface State<T> extends Consumer<T>, Supplier<T>, AutoCloseable {

    @Override
    void accept(T value);

    @Override
    T get();

    @Override
    void close();

    /**
     * The returned holder keeps one value per instance rather than per thread.
     */
    static <T> State<T> unguarded() {
        return new UnguardedState<>();
    }

    static <T> State<T> threadLocal() {
        return new ThreadLocalState<T>(new ThreadLocal<>());
    }

    static <T> State<T> threadLocal(final Supplier<? extends T> initialValueSupplier) {
        Objects.requireNonNull(initialValueSupplier, "initialValueSupplier");
        return new ThreadLocalState<>(ThreadLocal.withInitial(initialValueSupplier));
    }

    static <T> State<T> threadAndUnitOfWorkLocal() {
        return new ThreadLocalUnitOfWorkState<>(new ThreadLocal<>());
    }

    static <T> State<T> threadAndUnitOfWorkLocal(final Supplier<? extends T> initialValueSupplier) {
        Objects.requireNonNull(initialValueSupplier, "initialValueSupplier");
        return new ThreadLocalUnitOfWorkState<>(ThreadLocal.withInitial(initialValueSupplier));
    }
}
