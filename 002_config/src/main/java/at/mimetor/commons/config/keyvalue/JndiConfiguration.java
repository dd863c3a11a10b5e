/*
 * Reads configuration values from a JNDI Context, resolving every name against that context. The
 * typed getters all go through lookup. A missing name yields empty, and an object that already has
 * the requested type passes through. A String is parsed, and any other value yields empty.
 * withPrefix first checks that something is bound under a prefix ending in "/" before building a
 * PrefixedConfiguration view over this instance. Naming failures other than not-found are wrapped
 * in SourceException.
 */
package at.mimetor.commons.config.keyvalue;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

final class JndiConfiguration implements KeyValueConfiguration {

    /**
     * Also the sole basis of equals and hashCode.
     */
    private final Context context;

    /**
     * @param context root of the JNDI path. All {@code name} values are resolved against this base.
     */
    JndiConfiguration(final Context context) {
        this.context = context;
    }

    @Override
    public KeyValueConfiguration withPrefix(final String prefix) {
        Objects.requireNonNull(prefix, "prefix");
        try {
            // a prefix ending in "/" might not be found explicitly in JNDI, we have to scan the structure for potential
            // entries.
            return prefix.endsWith("/") && !hasBindings(prefix)
                    ? new EmptyConfiguration(this)
                    : PrefixedConfiguration.of(this, prefix);
        } catch (final NameNotFoundException ex) {
            // Raised when listBindings finds no such name, for example a prefix "app/" that does
            // not exist; the result is an empty configuration tied to this source.
            return new EmptyConfiguration(this);
        } catch (final NamingException ex) {
            throw new SourceException(ex);
        }
    }

    /**
     * @param name JNDI name to list
     * @return true when there is a binding within the given name
     * @throws NamingException when listing the bindings fails
     */
    private boolean hasBindings(final String name) throws NamingException {
        NamingEnumeration<Binding> bindings = null;
        try {
            bindings = context.listBindings(name);
            // One entry is enough, so the listing stops at hasMore; the finally block closes the
            // enumeration even if hasMore throws.
            return bindings != null && bindings.hasMore();
        } finally {
            if (bindings != null) {
                bindings.close();
            }
        }
    }

    @Override
    public Optional<String> valueOf(final String name) {
        Objects.requireNonNull(name, "name");
        // With the identity decoder, a bound value that is neither a String nor assignable to
        // String yields empty.
        return lookup(name, String.class, s -> s);
    }

    @Override
    public Optional<Boolean> booleanValueOf(final String name) {
        Objects.requireNonNull(name, "name");
        // A String binding is parsed without error: "TRUE" gives true, and any other text, such as
        // "yes", gives false.
        return lookup(name, Boolean.class, Boolean::parseBoolean);
    }

    @Override
    public Optional<Integer> intValueOf(final String name) {
        Objects.requireNonNull(name, "name");
        // A String binding "42" becomes 42. A non-numeric string throws NumberFormatException,
        // which is not caught here.
        return lookup(name, Integer.class, Integer::parseInt);
    }

    @Override
    public Optional<Long> longValueOf(final String name) {
        Objects.requireNonNull(name, "name");
        return lookup(name, Long.class, Long::parseLong);
    }

    @Override
    public Optional<Double> doubleValueOf(final String name) {
        Objects.requireNonNull(name, "name");
        return lookup(name, Double.class, Double::parseDouble);
    }

    private <T> Optional<T> lookup(final String name, final Class<T> requestedType, final Function<String, T> stringTo) {
        try {
            // A null bound value becomes empty, and flatMap runs typed only on non-null values.
            return Optional.ofNullable(context.lookup(name))
                .flatMap(v -> typed(v, requestedType, stringTo));
        } catch (final NameNotFoundException ex) {
            return Optional.empty();
        } catch (final NamingException ex) {
            throw new SourceException(ex);
        }
    }

    private static <T> Optional<T> typed(final Object value, final Class<T> requestedType, final Function<String, T> stringDecoder) {
        // An Integer bound and requested as Integer passes through. Requested through longValueOf,
        // it is neither assignable to Long nor a String, so it yields empty.
        if (requestedType.isAssignableFrom(value.getClass())) {
            return Optional.of(requestedType.cast(value));
        }
        if (value instanceof String) {
            return Optional.of(stringDecoder.apply((String) value));
        }
        return Optional.empty();
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 67 * hash + context.hashCode();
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
        final JndiConfiguration other = (JndiConfiguration) obj;
        return context.equals(other.context);
    }

    @Override
    public String toString() {
        return String.format("%s{context=[%s]}", JndiConfiguration.class.getSimpleName(), context);
    }

}
