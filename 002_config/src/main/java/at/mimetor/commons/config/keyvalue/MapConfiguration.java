/*
 * Serves configuration values from a map of strings; the typed getters come from StringBased and
 * parse what valueOf returns. withPrefix builds a PrefixedConfiguration view only when some key
 * extends the prefix, and otherwise returns an empty configuration linked to this one. The
 * constructor stores the map reference itself, so later changes to the map show through in
 * lookups.
 */
package at.mimetor.commons.config.keyvalue;

import at.mimetor.commons.lang.function.Functionals;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

final class MapConfiguration implements KeyValueConfiguration, KeyValueConfiguration.StringBased {

    private final Map<String, String> delegate;

    /**
     * @param delegate source of the values
     */
    MapConfiguration(Map<String, String> delegate) {
        this.delegate = delegate;
    }

    @Override
    public KeyValueConfiguration withPrefix(final String prefix) {
        Objects.requireNonNull(prefix, "prefix");

        return containsValuesForPrefix(prefix)
                ? PrefixedConfiguration.of(this, prefix)
                : new EmptyConfiguration(this);
    }

    private boolean containsValuesForPrefix(final String prefix) {
        // Keys equal to the prefix itself are excluded. With keys {"db", "db.url"}, prefix "db."
        // matches "db.url"; with only "db", prefix "db" matches nothing and gives empty.
        return delegate.keySet().stream()
                .anyMatch(Functionals.<String>predicate(prefix::equals).negate().and(key -> key.startsWith(prefix)));
    }

    @Override
    public Optional<String> valueOf(String name) {
        Objects.requireNonNull(name, "name");
        // An absent key and a key mapped to null both yield empty.
        return Optional.ofNullable(delegate.get(name));
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Equal map contents give equal configurations and equal hashes.
        hash = 19 * hash + delegate.hashCode();
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final MapConfiguration other = (MapConfiguration) obj;
        return delegate.equals(other.delegate);
    }

    @Override
    public String toString() {
        return String.format("%s{values=[%s]}",
                MapConfiguration.class.getSimpleName(),
                delegate.entrySet().stream().map(Object::toString).collect(Collectors.joining(", ")));
    }
}
