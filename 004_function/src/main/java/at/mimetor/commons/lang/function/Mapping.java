/*
 * Key-to-value lookup that answers with an Optional instead of null; empty() and of() start a
 * chain, and in the shown implementations each and(key, value) returns a new Mapping.
 */
package at.mimetor.commons.lang.function;

import static java.util.Objects.requireNonNull;

import java.util.Optional;
import java.util.function.Function;

public interface Mapping<K, V> extends Function<K, Optional<V>> {

  @Override
  Optional<V> apply(final K key);

  Mapping<K, V> and(final K key, final V value);

  static <K, V> Mapping<K, V> empty() {
    return EmptyMapping.instance();
  }

  static <K, V> Mapping<K, V> of(final K key, final V value) {
    requireNonNull(key, "key");
    requireNonNull(value, "value");
    return new SingleMapping<K, V>(key, value);
  }
}
