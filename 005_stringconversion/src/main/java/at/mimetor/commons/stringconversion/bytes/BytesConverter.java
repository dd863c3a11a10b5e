/*
 * Maps between a string and its raw bytes in one fixed charset, so both directions use the same
 * encoding.
 */
package at.mimetor.commons.stringconversion.bytes;

import at.mimetor.commons.lang.Arguments;
import at.mimetor.commons.stringconversion.StringConverter;

import java.nio.charset.Charset;

import org.hamcrest.Matchers;

/**
 * Bytes-Converter.
 */
final class BytesConverter implements StringConverter<byte[]> {

    private final Charset charset;

    public BytesConverter(Charset charset) {
        // The charset is checked once here, so the two conversions can use it without checking it
        // again.
        this.charset = Arguments.require("charset", charset, Matchers.notNullValue());
    }

    @Override
    public byte[] convertFromString(String encoded) {
        return encoded.getBytes(charset);
    }

    @Override
    public String convertToString(byte[] decoded) {
        // The String constructor replaces byte sequences that are invalid in the charset instead
        // of rejecting them.
        return new String(decoded, charset);
    }

}
