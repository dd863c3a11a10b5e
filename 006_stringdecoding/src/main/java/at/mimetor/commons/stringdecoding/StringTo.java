/*
 * Decodes a string into a value of type T, and lets any decoder also be used as a Function.
 */
package at.mimetor.commons.stringdecoding;

import java.util.function.Function;

public interface StringTo<T> extends Function<String, T> {
    T decode(final String encoded);

    @Override
    default T apply(final String encoded) {
        return decode(encoded);
    }
}
