/*
 * A configuration with no entries: every typed lookup returns an empty Optional, and withPrefix
 * returns the same instance, so any chain of prefixes stays empty. It keeps the configuration that
 * produced it only so that equals and hashCode can tell apart empties from different sources.
 */
package at.mimetor.commons.config.keyvalue;

import java.util.Objects;
import java.util.Optional;

final class EmptyConfiguration implements KeyValueConfiguration {

    /**
     * May be null, as with the no-argument constructor that empty() uses; lookups never read it,
     * only equality and hashing do.
     */
    private final KeyValueConfiguration originator;

    /**
     * @param originator an {@code KeyValueConfiguration} that returned this instance
     */
    EmptyConfiguration(final KeyValueConfiguration originator) {
        this.originator = originator;
    }

    /**
     * Convenience constructor that sets the originator to {@code null}
     */
    EmptyConfiguration() {
        this(null);
    }

    @Override
    public Optional<String> valueOf(final String name) {
        return Optional.empty();
    }

    @Override
    public Optional<Integer> intValueOf(final String name) {
        return Optional.empty();
    }

    @Override
    public Optional<Long> longValueOf(final String name) {
        return Optional.empty();
    }

    @Override
    public Optional<Boolean> booleanValueOf(final String name) {
        return Optional.empty();
    }

    @Override
    public Optional<Double> doubleValueOf(final String name) {
        return Optional.empty();
    }

    @Override
    public KeyValueConfiguration withPrefix(final String prefix) {
        // Returning this is correct because a prefixed name still resolves to nothing, and it
        // keeps the originator unchanged.
        return this;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // Objects.hashCode gives 0 for a null originator, so every originator-less instance hashes
        // to 71 * 3 = 213.
        hash = 71 * hash + Objects.hashCode(originator);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final EmptyConfiguration other = (EmptyConfiguration) obj;
        // Two instances from empty() both have a null originator and are therefore equal.
        return Objects.equals(originator, other.originator);
    }

    @Override
    public String toString() {
        // The originator is left out of the text.
        return EmptyConfiguration.class.getSimpleName();
    }
}
