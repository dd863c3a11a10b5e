/*
 * Wraps a Function so each distinct key, derived from the input by a key transformer, is computed
 * by the delegate once and then served from a concurrent cache. The of() factories return an
 * already memoized function as is instead of stacking a second cache on top of it.
 */
package at.mimetor.commons.lang.function;

import static java.util.Objects.requireNonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public final class Memoized<T,K,R> implements Function<T,R> {

  private final Map<K,R> cache = new ConcurrentHashMap<>(64);

  private final Function<T, K> keyTransformer;

  private final Function<T, R> delegate;

  private Memoized(final Function<T,R> delegate, final Function<T,K> keyTransformer) {
    this.delegate = delegate;
    this.keyTransformer = keyTransformer;
  }

  public static <T,R> Function<T,R> of(final Function<T,R> function) {
    requireNonNull(function, "function");
    // With the identity key, any existing Memoized is returned unchanged, whatever key transformer
    // it was built with.
    if (function instanceof Memoized) { return function; }
    return new Memoized<T,T,R>(function, key -> key);
  }

  public static <T, K, R> Function<T,R> of(final Function<T,R> function, final Function<T,K> keyTransformer) {
    requireNonNull(function, "function");
    requireNonNull(keyTransformer, "keyTransformer");
    if (function instanceof Memoized) {
      final Memoized<?,?,?> alreadyMemoized = (Memoized<?,?,?>) function;
      // Lambdas use Object.equals, so only the very same transformer instance counts as a match
      // here.
      if (alreadyMemoized.keyTransformer.equals(keyTransformer)) { return function; }
    }
    return new Memoized<T,K,R>(function, keyTransformer);
  }

  @Override
  public R apply(final T t) {
    requireNonNull(t, "t");
    // computeIfAbsent stores the result under the derived key, so two inputs with equal keys share
    // the first input's result; a null from the delegate throws instead of being cached.
    return this.cache.computeIfAbsent(this.keyTransformer.apply(t), k -> nonNullResult(t));
  }

  private R nonNullResult(final T t) {
    return requireNonNull(this.delegate.apply(t), () -> "Function returned null on input " + t);
  }
}
