/*
 * Identity helpers: each returns the given lambda or method reference unchanged after a null
 * check, so an inline lambda gets a concrete functional type and its default methods (such as
 * andThen) can be called without a cast.
 */
package at.mimetor.commons.lang.function;

import static java.util.Objects.requireNonNull;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

public final class Functionals {

  /**
   * Only static methods are meant to be used; no instances.
   */
  private Functionals() {
  }

  public static <T, R> Function<T, R> function(final Function<T, R> function) {
    return requireNonNull(function, "function");
  }

  public static <T, U, R> BiFunction<T, U, R> biFunction(final BiFunction<T, U, R> biFunction) {
    return requireNonNull(biFunction, "biFunction");
  }

  public static <T> Consumer<T> consumer(final Consumer<T> consumer) {
    return requireNonNull(consumer, "consumer");
  }

  public static <T> Predicate<T> predicate(final Predicate<T> predicate) {
    return requireNonNull(predicate, "predicate");
  }
}
