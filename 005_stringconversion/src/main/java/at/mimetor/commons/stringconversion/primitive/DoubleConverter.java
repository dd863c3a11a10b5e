/*
 * Converts Doubles to and from decimal text.
 */
package at.mimetor.commons.stringconversion.primitive;

import at.mimetor.commons.stringconversion.StringConverter;

enum DoubleConverter implements StringConverter<Double> {
    SINGLETON;

    @Override
    public Double convertFromString(String encoded) {
        // Throws NumberFormatException on malformed text and NullPointerException on null;
        // surrounding whitespace is trimmed.
        return Double.parseDouble(encoded);
    }

    @Override
    public String convertToString(Double decoded) {
        return String.valueOf(decoded);
    }
}
