/*
 * Keeps at most one unit of work per thread in a static ThreadLocal and controls how it is
 * installed, started, read and removed.
 */
package at.mimetor.commons.concurrent.unitofwork;

import java.util.Objects;

public final class ThreadLocalUnitOfWork {

    private static final ThreadLocal<UnitOfWork> CURRENT = new ThreadLocal<>();

    private ThreadLocalUnitOfWork() {
    }

    public static boolean isStarted() {
        UnitOfWork current = CURRENT.get();

        return current != null && current.isStarted();
    }

    public static void startIfNoneStarted() {
        UnitOfWork current = CURRENT.get();

        // A started unit is left as it is, so nested calls join it; an installed but unstarted
        // unit is started rather than replaced.
        if (current != null) {
            if (!current.isStarted()) {
                current.start();
            }
        } else {
            UnitOfWork newUoW = new DefaultUnitOfWork();
            set(newUoW);
            newUoW.start();
        }
    }

    public static UnitOfWork get() {
        UnitOfWork uow = CURRENT.get();

        if (uow == null) {
            throw new IllegalStateException("Es existiert keine Unit of Work fuer diesen Thread");
        }

        return uow;
    }

    public static void set(UnitOfWork uow) {
        Objects.requireNonNull(uow, "uow");

        UnitOfWork current = CURRENT.get();

        // Only an unstarted unit may be replaced.
        if (current != null && current.isStarted()) {
            throw new IllegalStateException("Es ist bereits eine Unit of Work gesetzt, die bereits gestartet wurde");
        }

        CURRENT.set(uow);
    }

    public static void clear(UnitOfWork uow) {
        UnitOfWork current = CURRENT.get();
        if (current != null) {
            // Removing only when the calling thread's current unit equals the argument keeps a
            // unit finished elsewhere from removing another one.
            if (current.equals(uow)) {
                clear();
            }
        }
    }

    static void clear() {
        CURRENT.remove();
    }

}
