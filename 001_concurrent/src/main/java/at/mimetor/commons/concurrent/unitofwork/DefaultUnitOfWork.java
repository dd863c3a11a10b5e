/*
 * Runs a unit of work through start and then commit or rollback, notifying listeners in
 * registration order. Both endings reset the started flag and remove the unit from the thread's
 * current slot if it is still there. They then run the cleanup listeners. The listener queues are
 * never emptied, so a restarted unit notifies the same listeners again.
 */
package at.mimetor.commons.concurrent.unitofwork;

import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

final class DefaultUnitOfWork implements UnitOfWork {

    private final Queue<CommitListener> commitListeners = new ConcurrentLinkedQueue<>();

    private final Queue<RollbackListener> rollbackListeners = new ConcurrentLinkedQueue<>();

    private final Queue<CleanupListener> cleanupListeners = new ConcurrentLinkedQueue<>();

    private boolean started;

    @Override
    public void start() {
        // A second start before commit or rollback fails; after either of them, started is false
        // and start may be called again.
        if (started) {
            throw new IllegalStateException("Unit of work bereits gestartet");
        }
        started = true;
    }

    @Override
    public void commit() {
        ensureStarted();

        try {
            for (CommitListener listener : commitListeners) {
                listener.onCommit(this);
            }
            // If a commit listener throws, the remaining ones are skipped, the unit is still
            // started, and the catch rolls it back before rethrowing.
            stopAndClearCurrent();
            notifyListenersOfCleanup();
        } catch (RuntimeException ex) {
            // A cleanup listener runs after the unit has stopped, so its exception is rethrown
            // without a rollback.
            if (isStarted()) {
                rollback(ex);
            }
            throw ex;
        }
    }

    @Override
    public void rollback(Throwable cause) {
        ensureStarted();

        try {
            for (RollbackListener listener : rollbackListeners) {
                listener.onRollback(this, cause);
            }
        } finally {
            // Runs even if a rollback listener throws, so the unit stops and cleans up before that
            // listener's exception propagates.
            stopAndClearCurrent();
            notifyListenersOfCleanup();
        }
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    private void ensureStarted() {
        if (!isStarted()) {
            throw new IllegalStateException("Unit of Work nicht gestartet");
        }
    }

    private void stopAndClearCurrent() {
        started = false;
        // Cleanup listeners run after this, so inside them ThreadLocalUnitOfWork.get() no longer
        // returns this unit.
        ThreadLocalUnitOfWork.clear(this);
    }

    private void notifyListenersOfCleanup() {
        for (CleanupListener listener : cleanupListeners) {
            listener.onCleanup(this);
        }
    }

    @Override
    public void registerCommitListener(CommitListener listener) {
        Objects.requireNonNull(listener);
        // Listeners equal to one already queued are ignored, so registering the same listener
        // twice notifies it once.
        if (!commitListeners.contains(listener)) {
            commitListeners.add(listener);
        }
    }

    @Override
    public void registerRollbackListener(RollbackListener listener) {
        Objects.requireNonNull(listener);
        if (!rollbackListeners.contains(listener)) {
            rollbackListeners.add(listener);
        }
    }

    @Override
    public void registerCleanupListener(CleanupListener listener) {
        Objects.requireNonNull(listener);
        if (!cleanupListeners.contains(listener)) {
            cleanupListeners.add(listener);
        }
    }
}
