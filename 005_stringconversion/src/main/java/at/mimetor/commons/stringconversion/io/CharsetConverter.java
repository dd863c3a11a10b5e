/*
 * Converts between charset names and Charset objects through the standard library.
 */
package at.mimetor.commons.stringconversion.io;

import at.mimetor.commons.stringconversion.StringConverter;

import java.nio.charset.Charset;

public enum CharsetConverter implements StringConverter<Charset> {
    SINGLETON;

    @Override
    public Charset convertFromString(String encoded) {
        return Charset.forName(encoded);
    }

    @Override
    public String convertToString(Charset decoded) {
        // Yields the canonical name, so the alias utf8 returns as UTF-8.
        return decoded.name();
    }
}
