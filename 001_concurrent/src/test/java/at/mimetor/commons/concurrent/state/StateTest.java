/*
 * Runs each State flavour through the same accept, get and close cycle: an unguarded holder, a
 * per-thread holder with or without an initial supplier, and a holder tied to the thread's
 * ThreadLocalUnitOfWork. The tests check when get throws IllegalStateException and when an initial
 * value is returned instead.
 */
package at.mimetor.commons.concurrent.state;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import at.mimetor.commons.concurrent.unitofwork.ThreadLocalUnitOfWork;

import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

class StateTest {

    @Test
    void unguardedStateHoldsValueUntilClosed() {
        State<String> state = State.unguarded();
        // Before any accept there is no value, so get throws rather than returning null.
        assertThrows(IllegalStateException.class, state::get);
        state.accept("a");
        assertEquals("a", state.get());
        state.close();
        assertThrows(IllegalStateException.class, state::get);
    }

    @Test
    void threadLocalValuesArePerThread() throws Exception {
        State<String> state = State.threadLocal();
        state.accept("main");
        // supplyAsync runs the lambda on a pool thread, so "main" is not visible there; an
        // assertion failing inside surfaces through get() and fails the test.
        String other = CompletableFuture.supplyAsync(() -> {
            assertThrows(IllegalStateException.class, state::get);
            state.accept("other");
            return state.get();
        }).get();
        assertEquals("other", other);
        assertEquals("main", state.get());
        state.close();
        assertThrows(IllegalStateException.class, state::get);
        assertThrows(NullPointerException.class, () -> state.accept(null));
    }

    @Test
    void threadLocalWithInitialValueComesBackAfterClose() {
        State<Integer> state = State.threadLocal(() -> 7);
        assertEquals(7, state.get());
        state.accept(8);
        assertEquals(8, state.get());
        // Close drops the 8, so get falls back to the supplier's 7 instead of throwing.
        state.close();
        assertEquals(7, state.get());
    }

    @Test
    void unitOfWorkStateNeedsAUnitAndEndsWithIt() {
        State<String> state = State.threadAndUnitOfWorkLocal();
        // With no unit of work started, even accept throws.
        assertThrows(IllegalStateException.class, () -> state.accept("x"));

        ThreadLocalUnitOfWork.startIfNoneStarted();
        state.accept("committed");
        assertEquals("committed", state.get());
        // Ending the unit, by commit here or by rollback below, discards the value.
        ThreadLocalUnitOfWork.get().commit();
        assertThrows(IllegalStateException.class, state::get);

        State<String> withInitial = State.threadAndUnitOfWorkLocal(() -> "initial");
        ThreadLocalUnitOfWork.startIfNoneStarted();
        withInitial.accept("rolled back");
        assertEquals("rolled back", withInitial.get());
        ThreadLocalUnitOfWork.get().rollback(new RuntimeException());
        assertEquals("initial", withInitial.get());
    }
}
