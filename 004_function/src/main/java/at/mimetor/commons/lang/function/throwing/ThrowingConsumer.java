/*
 * Consumer whose accept may throw a checked exception, with chaining and conversion to a plain
 * Consumer. The converted Consumer runs accept inside a try and sends every caught exception
 * through Utils.toUnchecked, which rethrows runtime exceptions unchanged and maps checked ones
 * with the given mapper.
 */
package at.mimetor.commons.lang.function.throwing;

import static java.util.Objects.requireNonNull;

import java.util.function.Consumer;
import java.util.function.Function;

@FunctionalInterface
public interface ThrowingConsumer<T, E extends Exception> extends Throwing<E, Consumer<T>> {

  void accept(T t) throws E;

  default ThrowingConsumer<? super T, E> andThen(
      ThrowingConsumer<? super T, ? extends E> other)
  {
    requireNonNull(other, "other");
    // The other consumer runs only after this one returned normally; an exception from either
    // stops the chain at that point.
    return (T t) -> {
      accept(t);
      other.accept(t);
    };
  }

  @Override
  default Consumer<T> toUnchecked(
      final Function<? super Exception, ? extends RuntimeException> exceptionMapper)
  {
    requireNonNull(exceptionMapper, "exceptionMapper");
    return t -> {
      try {
        accept(t);
      } catch (Exception ex) {
        throw Utils.toUnchecked(ex, exceptionMapper);
      }
    };

  }

  static <T, E extends Exception> Consumer<T> uncheckedOf(final ThrowingConsumer<T,E> throwing)
  {
    requireNonNull(throwing, "throwing");
    return throwing.toUnchecked();
  }

  static <T, E extends Exception> Consumer<T> uncheckedOf(final ThrowingConsumer<T,E> throwing,
            final Function<? super Exception, ? extends RuntimeException> exceptionMapper)
  {
    requireNonNull(throwing, "throwing");
    requireNonNull(exceptionMapper, "exceptionMapper");
    return throwing.toUnchecked(exceptionMapper);
  }

  static <T> ThrowingConsumer<T, ? extends RuntimeException> of(final Consumer<T> consumer)
  {
    requireNonNull(consumer, "consumer");
    // A plain Consumer can only throw unchecked exceptions, which the wildcard exception type
    // expresses.
    return consumer::accept;
  }
}
