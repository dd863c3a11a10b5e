/*
 * Runnable whose run may throw a checked exception, convertible to a plain Runnable. The converted
 * Runnable calls run inside a try and hands any caught exception to Utils.toUnchecked, which
 * passes runtime exceptions through and maps checked ones.
 */
package at.mimetor.commons.lang.function.throwing;

import static java.util.Objects.requireNonNull;

import java.util.function.Function;

public interface ThrowingRunnable<E extends Exception> extends Throwing<E, Runnable> {

  void run() throws E;

  @Override
  default Runnable toUnchecked(
      final Function<? super Exception, ? extends RuntimeException> exceptionMapper)
  {
    requireNonNull(exceptionMapper, "exceptionMapper");
    return () -> {
      try {
        run();
      } catch (Exception ex) {
        // A failing mapper surfaces as ThrewUnmappableCheckedException carrying both the original
        // and the mapping exception.
        throw Utils.toUnchecked(ex, exceptionMapper);
      }
    };

  }

  static <E extends Exception> Runnable uncheckedOf(final ThrowingRunnable<E> throwing)
  {
    requireNonNull(throwing, "throwing");
    return throwing.toUnchecked();
  }

  static <E extends Exception> Runnable uncheckedOf(final ThrowingRunnable<E> throwing,
            final Function<? super Exception, ? extends RuntimeException> exceptionMapper)
  {
    requireNonNull(throwing, "throwing");
    requireNonNull(exceptionMapper, "exceptionMapper");
    return throwing.toUnchecked(exceptionMapper);
  }

  static ThrowingRunnable<? extends RuntimeException> of(final Runnable runnable)
  {
    requireNonNull(runnable, "runnable");
    // A plain Runnable only throws unchecked exceptions, hence the wildcard exception type.
    return runnable::run;
  }
}
