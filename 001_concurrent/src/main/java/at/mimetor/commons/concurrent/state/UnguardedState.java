/*
 * Keeps the value in a plain Optional field, so every thread using the instance reads and writes
 * the same value without locking.
 */
package at.mimetor.commons.concurrent.state;

import java.util.Optional;

final class UnguardedState<T> implements State<T> {

    private Optional<T> value = Optional.empty();

    @Override
    public void accept(T value) {
        // Optional.of throws NullPointerException for null.
        this.value = Optional.of(value);
    }

    @Override
    public T get() {
        return value.orElseThrow(IllegalStateException::new);
    }

    @Override
    public void close() {
        this.value = Optional.empty();
    }
}
