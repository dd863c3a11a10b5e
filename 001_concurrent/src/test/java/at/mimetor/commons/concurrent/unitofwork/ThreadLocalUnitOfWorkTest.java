/*
 * Checks the unit of work bound to the current thread: how it is started, the order in which
 * commit, rollback and cleanup listeners fire, that finishing unbinds it from the thread, and that
 * lifecycle misuse throws IllegalStateException. The calls list records listener invocations in
 * firing order. The AfterEach clear keeps a failed test from leaving a unit bound for the next
 * test on the same thread.
 */
package at.mimetor.commons.concurrent.unitofwork;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ThreadLocalUnitOfWorkTest {

    /**
     * JUnit creates a new test instance per method, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    @AfterEach
    void clearThread() {
        ThreadLocalUnitOfWork.clear();
    }

    /**
     * Starts a unit or reuses one already started, then registers one listener of each kind; the
     * cleanup listener records isStarted, so the tests can see the unit has already stopped when
     * cleanup runs.
     */
    private UnitOfWork startWithListeners() {
        ThreadLocalUnitOfWork.startIfNoneStarted();
        UnitOfWork uow = ThreadLocalUnitOfWork.get();
        uow.registerCommitListener(u -> calls.add("commit"));
        uow.registerRollbackListener((u, cause) -> calls.add("rollback " + cause.getMessage()));
        uow.registerCleanupListener(u -> calls.add("cleanup " + u.isStarted()));
        return uow;
    }

    @Test
    void commitRunsCommitThenCleanupAndClearsTheThread() {
        UnitOfWork uow = startWithListeners();
        assertTrue(ThreadLocalUnitOfWork.isStarted());

        uow.commit();

        // "cleanup false" shows cleanup runs after the commit listeners, once the unit has
        // stopped.
        assertEquals(List.of("commit", "cleanup false"), calls);
        assertFalse(ThreadLocalUnitOfWork.isStarted());
        assertThrows(IllegalStateException.class, ThreadLocalUnitOfWork::get);
    }

    @Test
    void rollbackRunsRollbackThenCleanup() {
        UnitOfWork uow = startWithListeners();

        uow.rollback(new RuntimeException("cause"));

        assertEquals(List.of("rollback cause", "cleanup false"), calls);
        assertFalse(ThreadLocalUnitOfWork.isStarted());
    }

    @Test
    void failingCommitListenerRollsBackAndRethrows() {
        ThreadLocalUnitOfWork.startIfNoneStarted();
        IllegalStateException failure = new IllegalStateException("boom");
        ThreadLocalUnitOfWork.get().registerCommitListener(u -> {
            throw failure;
        });
        // startIfNoneStarted reuses the unit above, so the failing listener comes first; the
        // recorded calls show the later commit listener never ran, rollback received the thrown
        // exception, and commit rethrew that same instance.
        UnitOfWork uow = startWithListeners();

        assertSame(failure, assertThrows(IllegalStateException.class, uow::commit));
        assertEquals(List.of("rollback boom", "cleanup false"), calls);
        assertFalse(ThreadLocalUnitOfWork.isStarted());
    }

    @Test
    void lifecycleMisuseThrows() {
        UnitOfWork uow = new DefaultUnitOfWork();
        assertThrows(IllegalStateException.class, uow::commit);
        assertThrows(IllegalStateException.class, () -> uow.rollback(new RuntimeException()));

        ThreadLocalUnitOfWork.set(uow);
        // set binds a unit that was never started, so isStarted is false; startIfNoneStarted then
        // starts this bound instance rather than creating a new one.
        assertFalse(ThreadLocalUnitOfWork.isStarted());
        ThreadLocalUnitOfWork.startIfNoneStarted();
        assertSame(uow, ThreadLocalUnitOfWork.get());
        assertThrows(IllegalStateException.class, uow::start);
        // A second unit cannot be bound while one is bound.
        assertThrows(IllegalStateException.class, () -> ThreadLocalUnitOfWork.set(new DefaultUnitOfWork()));

        // Clearing with an instance other than the bound one leaves the binding in place; only the
        // bound instance unbinds it.
        ThreadLocalUnitOfWork.clear(new DefaultUnitOfWork());
        assertSame(uow, ThreadLocalUnitOfWork.get());
        ThreadLocalUnitOfWork.clear(uow);
        assertFalse(ThreadLocalUnitOfWork.isStarted());
    }
}
