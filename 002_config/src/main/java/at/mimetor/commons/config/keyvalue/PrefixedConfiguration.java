package at.mimetor.commons.config.keyvalue;

import java.util.Objects;
import java.util.Optional;

/**
 * View that prepends a fixed prefix to every name before querying the delegate. The prefix is
 * joined with no separator, so "db" + "url" gives "dburl".
 */
final class PrefixedConfiguration implements KeyValueConfiguration {

    private final KeyValueConfiguration delegate;
    private final String prefix;

    /**
     * Constructor to prepend all queries on this configuration with {@code prefix}.
     * @param delegate configuration that receives the prefixed queries
     * @param prefix a none empty value, An empty prefix might be skipped in calling {@link PrefixedConfiguration#of(at.mimetor.commons.config.keyvalue.KeyValueConfiguration, java.lang.String) }
     */
    private PrefixedConfiguration(final KeyValueConfiguration delegate, final String prefix) {
        this.prefix = prefix;
        this.delegate = delegate;
    }

    /**
     * This is a more useful constructor, as it skips the construction of this class when {@code prefix} is empty.
     * @param delegate never null
     * @param prefix never null
     * @return delegates all queries of the returned {@code KeyValueConfiguration} to the {@code delegate} when
     * {@code prefix} is empty
     */
    public static KeyValueConfiguration of(final KeyValueConfiguration delegate, final String prefix) {
        Objects.requireNonNull(delegate, "delegate");
        Objects.requireNonNull(prefix, "prefix");
        // An empty prefix changes no name, so the delegate itself is returned and no wrapper is
        // added.
        return prefix.isEmpty() ? delegate : new PrefixedConfiguration(delegate, prefix);
    }

    @Override
    public Optional<String> valueOf(final String name) {
        return delegate.valueOf(prefix + name);
    }

    @Override
    public Optional<Boolean> booleanValueOf(final String name) {
        return delegate.booleanValueOf(prefix + name);
    }
    
    @Override
    public Optional<Double> doubleValueOf(final String name) {
        return delegate.doubleValueOf(prefix + name);
    }

    @Override
    public Optional<Integer> intValueOf(final String name) {
        return delegate.intValueOf(prefix + name);
    }

    @Override
    public Optional<Long> longValueOf(final String name) {
        return delegate.longValueOf(prefix + name);
    }

    @Override
    public KeyValueConfiguration withPrefix(final String prefix) {
        Objects.requireNonNull(prefix, "prefix");
        // Prefixes are merged and passed to the delegate instead of nesting wrappers. For example,
        // "db." then "pool." becomes delegate.withPrefix("db.pool."). This lets the delegate's
        // emptiness check see the full prefix.
        return prefix.isEmpty() ? this : delegate.withPrefix(this.prefix + prefix);
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 29 * hash + Objects.hashCode(this.prefix);
        hash = 29 * hash + Objects.hashCode(this.delegate);
        return hash;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final PrefixedConfiguration other = (PrefixedConfiguration) obj;
        // Two views are equal only when both the prefix and the delegate match. Views of the same
        // names reached through different prefix splits can therefore differ.
        if (!Objects.equals(this.prefix, other.prefix)) {
            return false;
        }
        if (!Objects.equals(this.delegate, other.delegate)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return String.format("%s{prefix=[%s], delegate=[%s]}",
            PrefixedConfiguration.class.getSimpleName(), prefix, delegate);
    }
}
