/*
 * Predicate whose test may throw a checked exception, with and, or and negate combinators and
 * conversion to a plain Predicate. The combinators return new throwing predicates, so exceptions
 * from either side stay checked until toUnchecked routes them through Utils.toUnchecked.
 */
package at.mimetor.commons.lang.function.throwing;

import static java.util.Objects.requireNonNull;

import java.util.function.Function;
import java.util.function.Predicate;

@FunctionalInterface
public interface ThrowingPredicate<T, E extends Exception> extends Throwing<E, Predicate<T>> {

  boolean test(T t) throws E;

  default ThrowingPredicate<T, E> and(
      ThrowingPredicate<? super T, ? extends E> other)
  {
    requireNonNull(other, "other");
    // Short-circuits: other is tested only when this predicate is true, so its exceptions can only
    // arise in that case.
    return t -> test(t) && other.test(t);
  }

  default ThrowingPredicate<T, E> or(
      ThrowingPredicate<? super T, ? extends E> other)
  {
    requireNonNull(other, "other");
    // Short-circuits: other is tested only when this predicate is false, e.g. a true first test
    // returns true without calling other.
    return t -> test(t) || other.test(t);
  }

  default ThrowingPredicate<T, E> negate()
  {
    // Exceptions from test propagate unchanged; only a normal result is inverted.
    return t -> !test(t);
  }

  @Override
  default Predicate<T> toUnchecked(
      final Function<? super Exception, ? extends RuntimeException> exceptionMapper)
  {
    requireNonNull(exceptionMapper, "exceptionMapper");
    return t -> {
      try {
        return test(t);
      } catch (Exception ex) {
        // Runtime exceptions rethrow unchanged; checked ones are mapped by exceptionMapper.
        throw Utils.toUnchecked(ex, exceptionMapper);
      }
    };

  }

  static <T, E extends Exception> Predicate<T> uncheckedOf(final ThrowingPredicate<T,E> throwing)
  {
    requireNonNull(throwing, "throwing");
    return throwing.toUnchecked();
  }

  static <T, E extends Exception> Predicate<T> uncheckedOf(final ThrowingPredicate<T,E> throwing,
            final Function<? super Exception, ? extends RuntimeException> exceptionMapper)
  {
    requireNonNull(throwing, "throwing");
    requireNonNull(exceptionMapper, "exceptionMapper");
    return throwing.toUnchecked(exceptionMapper);
  }

  static <T> ThrowingPredicate<T, ? extends RuntimeException> of(final Predicate<T> predicate)
  {
    requireNonNull(predicate, "predicate");
    // A plain Predicate only throws unchecked exceptions, hence the wildcard exception type.
    return predicate::test;
  }
}
