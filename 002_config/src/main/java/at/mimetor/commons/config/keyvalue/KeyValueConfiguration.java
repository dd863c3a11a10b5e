package at.mimetor.commons.config.keyvalue;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Optional;
import java.util.Properties;

import javax.naming.Context;

/**
 * Read-only key/value lookup. Typed getters return empty for a missing name, and the required
 * variants throw NoSuchElementException instead.
 */
public interface KeyValueConfiguration {

    /**
     * Optional value for {@code name}
     * @param name never null
     * @return the value or {@link Optional#empty()} when not found
     */
    Optional<String> valueOf(final String name);

    /**
     * Convenience method for values that are expected to be defined.
     * @param name {@code name} that is expected to be defined
     * @throws NoSuchElementException when no value for {@code name}
     * exists
     */
    public default String requiredValueOf(final String name) {
        Objects.requireNonNull(name, "name");
        // An empty string is a present value and does not throw here.
        return valueOf(name).orElseThrow(
                () -> new NoSuchElementException(Utils.requiredValueNotDefinedMessage(name)));
    }
    
    /**
     * @param name never null
     * @return the int quivalent of the requested value or {@link Optional#empty()} when not found
     */
    Optional<Integer> intValueOf(final String name);

    /**
     * Like {@link #requiredValueOf(java.lang.String)} but returns the primitive {@code int} type
     * @return {@code name} as an {@code int} value
     * @throws NoSuchElementException when not found
     */
    public default int requiredIntValueOf(final String name) {
        Objects.requireNonNull(name, "name");
        return intValueOf(name).orElseThrow(
                () -> new NoSuchElementException(Utils.requiredValueNotDefinedMessage(name)));
    }

    /**
     * @param name never null
     * @return the requested value or {@link Optional#empty()} when not found
     */
    Optional<Long> longValueOf(final String name);

    /**
     * Like {@link #requiredValueOf(java.lang.String)} but returns the primitive {@code long} type
     * @return {@code name} as an {@code long} value
     * @throws NoSuchElementException when not found
     */
    public default long requiredLongValueOf(final String name) {
        Objects.requireNonNull(name, "name");
        return longValueOf(name).orElseThrow(
                () -> new NoSuchElementException(Utils.requiredValueNotDefinedMessage(name)));
    }

    /**
     * @param name never null
     * @return the requested value or {@link Optional#empty()} when not found
     */
    Optional<Boolean> booleanValueOf(final String name);

    /**
     * Like {@link #requiredValueOf(java.lang.String)} but returns the primitive {@code boolean} type
     * @return {@code name} as an {@code boolean} value
     * @throws NoSuchElementException when not found
     */
    public default boolean requiredBooleanValueOf(final String name) {
        Objects.requireNonNull(name, "name");
        return booleanValueOf(name).orElseThrow(
                () -> new NoSuchElementException(Utils.requiredValueNotDefinedMessage(name)));
    }

    /**
     * @param name never null
     * @return the requested value or {@link Optional#empty()} when not found
     */
    Optional<Double> doubleValueOf(final String name);

    /**
     * Like {@link #requiredValueOf(java.lang.String)} but returns the primitive {@code double} type
     * @return {@code name} as an {@code double} value
     * @throws NoSuchElementException when not found
     */
    public default double requiredDoubleValueOf(final String name) {
        Objects.requireNonNull(name, "name");
        return doubleValueOf(name).orElseThrow(
                () -> new NoSuchElementException(Utils.requiredValueNotDefinedMessage(name)));
    }

    /**
     * Returns a view that prepends {@code prefix} to every queried name.
     * @param prefix never null
     * @return a view onto this configuration.
     */
    public default KeyValueConfiguration withPrefix(final String prefix) {
        Objects.requireNonNull(prefix, "prefix");
        // Wraps without checking whether any name starts with the prefix. The map and JNDI
        // implementations override this to return an empty view instead.
        return PrefixedConfiguration.of(this, prefix);
    }

    @Override
    public int hashCode();

    @Override
    public boolean equals(final Object obj);

    /**
     * Convenience method that creates a configuration that uses the values of {@code properties} as its source.
     * @param properties never null
     * @return an instance to read from the {@code properties}
     */
    public static KeyValueConfiguration backedBy(final Properties properties) {
        // forward to the Map based method without duplication of the code. `Map<?, ?>` refers to the generic
        // instances of a Properties instance.
        Map<?, ?> m = properties;
        // Properties is a Map of Object to Object, so the raw cast is needed to reach the String
        // map overload. The Properties object is wrapped, not copied, so later changes to it are
        // visible.
        return backedBy((Map) m);
    }

    
    /**
     * Creates a configuration that reads the values from the JNDI {@code context}.
     * @param context never null
     * @return {@code KeyValueConfiguration} that reads the names from {@code context}.
     */
    public static KeyValueConfiguration backedBy(final Context context) {
        Objects.requireNonNull(context, "context");
        return new JndiConfiguration(context);
    }

    /**
     * Backed by the initial context of the application container.
     * @return a Configuration that is set up as the application container wants it
     * @throws SourceException in case of any {@code NamingException}.
     */
    public static KeyValueConfiguration backedByInitialContext() {
        // The initial context is shared by every caller and created only once.
        return KeyValueConfiguration.backedBy(Utils.initialContextSingleton());
    }
    
    /**
     * @param map the values of the configuration
     * @return an instance to read from the {@code map}
     */
    public static KeyValueConfiguration backedBy(final Map<String, String> map) {
        Objects.requireNonNull(map, "map");
        // The map is wrapped, not copied, so later changes to it are visible through the returned
        // configuration.
        return new MapConfiguration(map);
    }

    /**
     * Return a configuration that will use a copy of the values of {@code map} as its source.
     * @return an instance to read from the copy of {@code map}
     */
    public static KeyValueConfiguration backedByCopyOf(final Map<String, String> map) {
        Objects.requireNonNull(map, "map");
        // A shallow copy, so later changes to the caller's map are not seen.
        return backedBy(new HashMap<>(map));
    }

    /**
     * @return a configuration that has no entries
     */
    public static KeyValueConfiguration empty() {
        // Every call returns a new instance, but all of them are equal because their originator is
        // null.
        return new EmptyConfiguration();
    }

    /**
     * Functionality for {@link KeyValueConfiguration} that uses the
     * {@link #valueOf(java.lang.String)} as the conversion source.
     */
    static public interface StringBased extends KeyValueConfiguration {

        @Override
        default public Optional<Integer> intValueOf(final String name) {
            Objects.requireNonNull(name, "name");
            return valueOf(name).map(Integer::parseInt);
        }

        @Override
        default public Optional<Long> longValueOf(final String name) {
            Objects.requireNonNull(name, "name");
            return valueOf(name).map(Long::parseLong);
        }

        @Override
        default public Optional<Boolean> booleanValueOf(final String name) {
            Objects.requireNonNull(name, "name");
            return valueOf(name).map(Boolean::parseBoolean);
        }

        @Override
        default public Optional<Double> doubleValueOf(String name) {
            Objects.requireNonNull(name, "name");
            return valueOf(name).map(Double::parseDouble);
        }
    }

}
