package at.mimetor.commons.concurrent.unitofwork;

/**
 * Lifecycle: start, then commit or rollback. start on a started unit throws IllegalStateException.
 * commit and rollback on an unstarted unit throw it too. Both end the unit, so it must be started
 * again before reuse.
 */
public interface UnitOfWork {

    /**
     * Starts the unit of work.
     */
    void start();

    /**
     * Commits the unit of work. If something goes wrong, a rollback is performed and all resources are cleaned up.
     * The current unit of work is cleared.
     */
    void commit();

    /**
     * Rolls the unit of work back. All resources are cleaned up. Cleanup logic
     * and the clearance of the current unit of work is encapsulated in a finally block.
     */
    void rollback(Throwable cause);

    /**
     * @return the started state of the unit of work.
     */
    boolean isStarted();

    /**
     * Register a commit listener.
     */
    void registerCommitListener(CommitListener listener);

    /**
     * Register a rollback listener.
     */
    void registerRollbackListener(RollbackListener listener);

    /**
     * Register a cleanup listener.
     */
    void registerCleanupListener(CleanupListener listener);

    /**
     * Listener that is triggered when the unit of work commits.
     */
    @FunctionalInterface
    interface CommitListener {

        /**
         * Called before cleanup. An exception thrown here makes the unit roll back, and the
         * exception is passed on to the caller of commit.
         */
        void onCommit(UnitOfWork uow);
    }

    /**
     * Listener that is triggered when the unit of work rolls back.
     */
    @FunctionalInterface
    interface RollbackListener {

        /**
         * Called when the unit of work rolls back.
         * Together with the unit of work, the cause of the rollback is passed to this method.
         */
        void onRollback(UnitOfWork uow, Throwable cause);
    }

    /**
     * Listener that is called when the cleanup method is triggered. This method will be called
     * on commit and rollback.
     */
    @FunctionalInterface
    interface CleanupListener {

        /**
         * Convenience method that can be used to clean up when commit or rollback is called.
         */
        void onCleanup(UnitOfWork uow);
    }

}
