/*
 * Keeps a per-thread value through a ThreadLocalState and, on each accept, registers close as a
 * cleanup listener of the thread's unit of work, so commit or rollback empties the slot.
 */
package at.mimetor.commons.concurrent.state;

import at.mimetor.commons.concurrent.unitofwork.ThreadLocalUnitOfWork;

final class ThreadLocalUnitOfWorkState<T> implements State<T> {

    private final State<T> delegate;

    ThreadLocalUnitOfWorkState(ThreadLocal<T> threadLocal) {
        this.delegate = new ThreadLocalState<>(threadLocal);
    }

    @Override
    public void accept(T value) {
        // Fails with IllegalStateException when this thread has no unit of work.
        ThreadLocalUnitOfWork.get().registerCleanupListener(uow -> close());
        delegate.accept(value);
    }

    @Override
    public T get() {
        return delegate.get();
    }

    @Override
    public void close() {
        delegate.close();
    }
}
