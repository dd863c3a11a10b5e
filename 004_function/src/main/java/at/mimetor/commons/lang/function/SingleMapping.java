/*
 * Holds exactly one key-value pair; lookup compares the asked key with equals, and adding a pair
 * moves both entries into a map-backed Mapping.
 */
package at.mimetor.commons.lang.function;

import static java.util.Objects.requireNonNull;

import java.util.Collections;
import java.util.Optional;

final class SingleMapping<K, V> implements Mapping<K, V> {

  private final K singleKey;

  private final V singleValue;

  SingleMapping(final K key, final V value) {
    this.singleKey = key;
    this.singleValue = value;
  }

  @Override
  public Optional<V> apply(final K key) {
    requireNonNull(key, "key");
    return this.singleKey.equals(key) ? Optional.of(this.singleValue) : Optional.empty();
  }

  @Override
  public Mapping<K,V> and(final K key, final V value) {
    requireNonNull(key, "key");
    requireNonNull(value, "value");
    // The new pair is put after the copied entry, so calling and() with the same key replaces the
    // value in the returned mapping.
    return new MappingImpl<>(Collections.singletonMap(this.singleKey, this.singleValue), key, value);
  }
}
