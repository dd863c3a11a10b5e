/*
 * Converts Booleans to and from text.
 */
package at.mimetor.commons.stringconversion.primitive;

import at.mimetor.commons.stringconversion.StringConverter;

enum BooleanConverter implements StringConverter<Boolean> {
    SINGLETON;

    @Override
    public Boolean convertFromString(String encoded) {
        // Never throws: only true, in any case, gives true; null or any other text gives false.
        return Boolean.parseBoolean(encoded);
    }

    @Override
    public String convertToString(Boolean decoded) {
        return String.valueOf(decoded);
    }
}
