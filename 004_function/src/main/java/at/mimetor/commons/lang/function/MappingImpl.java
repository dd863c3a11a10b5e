package at.mimetor.commons.lang.function;

import static java.util.Objects.requireNonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Map-backed mapping for two or more entries. Every and() copies the whole map, so earlier
 * mappings never see later additions.
 */
final class MappingImpl<K, V> implements Mapping<K, V> {

  private final Map<K, V> map;

  /**
   * Creates a map-based implementation of {@link Mapping}.
   * @param map the backing {@link Map}. The instance gets copied.
   * @param newKey the new key which will be appended to the copied map.
   * @param newValue the new value which will be mapped to {@code newKey}.
   */
  MappingImpl(final Map<K, V> map, final K newKey, final V newValue) {
    // Arguments are not checked here; the and() methods that call this constructor check them
    // first.
    this.map = new HashMap<>(map.size() + 1);
    this.map.putAll(map);
    // Put last so that an existing key gets the new value in the copy, e.g. {a=1}.and(a, 2) holds
    // {a=2}.
    this.map.put(newKey, newValue);
  }

  @Override
  public Mapping<K, V> and(final K key, final V value) {
    requireNonNull(key, "key");
    requireNonNull(value, "value");
    return new MappingImpl<K, V>(this.map, key, value);
  }

  @Override
  public Optional<V> apply(final K key) {
    requireNonNull(key, "key");
    return Optional.ofNullable(this.map.get(key));
  }
}
