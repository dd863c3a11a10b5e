/*
 * Converts Integers to and from decimal text.
 */
package at.mimetor.commons.stringconversion.primitive;

import at.mimetor.commons.stringconversion.StringConverter;

enum IntegerConverter implements StringConverter<Integer> {
    SINGLETON;

    @Override
    public Integer convertFromString(String encoded) {
        // Throws NumberFormatException on null, non-numeric or out-of-range text, e.g. 2147483648.
        return Integer.parseInt(encoded);
    }

    @Override
    public String convertToString(Integer decoded) {
        return String.valueOf(decoded);
    }
}
