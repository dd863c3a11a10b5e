package at.mimetor.commons.lang.function;

import static java.util.Objects.requireNonNull;

import java.util.Optional;

/**
 * Mapping with no entries; the one shared instance stands in for every key and value type.
 */
final class EmptyMapping<K, V> implements Mapping<K, V> {

  private static final Mapping<?, ?> INSTANCE = new EmptyMapping<>();

  private EmptyMapping() {
  }

  @SuppressWarnings("unchecked")
  public static <K, V> Mapping<K, V> instance() {
    // the shared instance holds no entries, so casting it to any target types is safe
    return (Mapping<K, V>) INSTANCE;
  }

  @Override
  public Optional<V> apply(final K key) {
    // Null keys are rejected here too, like in the other mappings, even though the answer is
    // always empty.
    requireNonNull(key, "key");
    return Optional.empty();
  }

  @Override
  public Mapping<K, V> and(final K key, final V value) {
    requireNonNull(key, "key");
    requireNonNull(value, "value");
    return new SingleMapping<>(key, value);
  }
}
