/*
 * Supplier whose get may throw a checked exception, convertible to a plain Supplier. The converted
 * Supplier calls get inside a try and hands any caught exception to Utils.toUnchecked, so runtime
 * exceptions pass unchanged and checked ones go through the mapper.
 */
package at.mimetor.commons.lang.function.throwing;

import static java.util.Objects.requireNonNull;

import java.util.function.Function;
import java.util.function.Supplier;

@FunctionalInterface
public interface ThrowingSupplier<T, E extends Exception> extends Throwing<E, Supplier<T>> {

  T get() throws E;

  @Override
  default Supplier<T> toUnchecked(
      final Function<? super Exception, ? extends RuntimeException> exceptionMapper)
  {
    requireNonNull(exceptionMapper, "exceptionMapper");
    return () -> {
      try {
        return get();
      } catch (Exception ex) {
        // The value from get is returned as is; only the exception path is rewritten.
        throw Utils.toUnchecked(ex, exceptionMapper);
      }
    };

  }

  static <T, E extends Exception> Supplier<T> uncheckedOf(final ThrowingSupplier<T,E> throwing)
  {
    requireNonNull(throwing, "throwing");
    return throwing.toUnchecked();
  }

  static <T, E extends Exception> Supplier<T> uncheckedOf(final ThrowingSupplier<T,E> throwing,
            final Function<? super Exception, ? extends RuntimeException> exceptionMapper)
  {
    requireNonNull(throwing, "throwing");
    requireNonNull(exceptionMapper, "exceptionMapper");
    return throwing.toUnchecked(exceptionMapper);
  }

  static <T> ThrowingSupplier<T, ? extends RuntimeException> of(final Supplier<T> supplier)
  {
    requireNonNull(supplier, "supplier");
    // A plain Supplier only throws unchecked exceptions, hence the wildcard exception type.
    return supplier::get;
  }
}
