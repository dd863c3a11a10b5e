/*
 * Converts Longs to and from decimal text.
 */
package at.mimetor.commons.stringconversion.primitive;

import at.mimetor.commons.stringconversion.StringConverter;

enum LongConverter implements StringConverter<Long> {
    SINGLETON;

    @Override
    public Long convertFromString(String encoded) {
        // Throws NumberFormatException on null, non-numeric or out-of-range text, e.g.
        // 9223372036854775808.
        return Long.parseLong(encoded);
    }

    @Override
    public String convertToString(Long decoded) {
        return String.valueOf(decoded);
    }
}
