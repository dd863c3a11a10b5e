/*
 * Picks one shared enum converter for an int, long, boolean or double type, accepting the
 * primitive class and its wrapper alike, and rejects every other type.
 */
package at.mimetor.commons.stringconversion.primitive;

import at.mimetor.commons.stringconversion.StringConverter;

public final class PrimitiveConverterFactory {
    /**
     * Holds only the static lookup; no instances are created.
     */
    private PrimitiveConverterFactory() {
    }

    @SuppressWarnings("unchecked")
    public static <T> StringConverter<T> forType(Class<T> type) {
        // Matches by exact class equality, so int.class and Integer.class both give the Integer
        // converter and any other class reaches the exception.
        if (type.equals(int.class) || type.equals(Integer.class)) {
            return (StringConverter<T>) IntegerConverter.SINGLETON;
        } else if (type.equals(long.class) || type.equals(Long.class)) {
            return (StringConverter<T>) LongConverter.SINGLETON;
        } else if (type.equals(boolean.class) || type.equals(Boolean.class)) {
            return (StringConverter<T>) BooleanConverter.SINGLETON;
        } else if (type.equals(double.class) || type.equals(Double.class)) {
            return (StringConverter<T>) DoubleConverter.SINGLETON;
        } else {
            // Lists the supported primitive and wrapper names in the message.
            throw new IllegalArgumentException("Es werden nur folgende Typen unterstützt: " +
                    int.class.getName() + ", +" + Integer.class.getName() + ", " +
                    long.class.getName() + ", +" + Long.class.getName() + ", " +
                    boolean.class.getName() + ", +" + Boolean.class.getName() + ", " +
                    double.class.getName() + ", +" + Double.class.getName());
        }
    }
}
