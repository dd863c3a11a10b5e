/*
 * Function whose apply may throw a checked exception, with composition and conversion to a plain
 * Function. The converted Function calls apply inside a try and sends any caught exception through
 * Utils.toUnchecked, so runtime exceptions pass unchanged and checked ones are mapped.
 */
package at.mimetor.commons.lang.function.throwing;

import static java.util.Objects.requireNonNull;

import java.util.function.Function;

@FunctionalInterface
public interface ThrowingFunction<T, R, E extends Exception> extends Throwing<E, Function<T, R>> {

  R apply(T t) throws E;

  default <V> ThrowingFunction<V, R, E> compose(
      final ThrowingFunction<? super V, ? extends T, ? extends E> before)
  {
    requireNonNull(before, "before");
    // before runs first and its result feeds this function; if before throws, this function is
    // never called.
    return v -> apply(before.apply(v));
  }

  default <V> ThrowingFunction<T, V, E> andThen(
      final ThrowingFunction<? super R, ? extends V, ? extends E> after)
  {
    requireNonNull(after, "after");
    // after receives this function's result; an exception from apply means after never runs.
    return t -> after.apply(apply(t));
  }

  @Override
  default Function<T, R> toUnchecked(
      final Function<? super Exception, ? extends RuntimeException> exceptionMapper)
  {
    requireNonNull(exceptionMapper, "exceptionMapper");
    return t -> {
      try {
        return apply(t);
      } catch (Exception ex) {
        // Runtime exceptions rethrow unchanged here; only checked ones reach exceptionMapper.
        throw Utils.toUnchecked(ex, exceptionMapper);
      }
    };

  }

  static <T, R, E extends Exception> Function<T, R> uncheckedOf(final ThrowingFunction<T, R, E> throwing)
  {
    requireNonNull(throwing, "throwing");
    return throwing.toUnchecked();
  }

  static <T, R, E extends Exception> Function<T, R> uncheckedOf(
      final ThrowingFunction<T, R, E> throwing,
            final Function<? super Exception, ? extends RuntimeException> exceptionMapper)
  {
    requireNonNull(throwing, "throwing");
    requireNonNull(exceptionMapper, "exceptionMapper");
    return throwing.toUnchecked(exceptionMapper);
  }

  static <T, R> ThrowingFunction<T, R, ? extends RuntimeException> of(final Function<T, R> function)
  {
    requireNonNull(function, "function");
    // A plain Function only throws unchecked exceptions, which the wildcard exception type states.
    return function::apply;
  }
}
