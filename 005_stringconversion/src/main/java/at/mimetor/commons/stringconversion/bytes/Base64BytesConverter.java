/*
 * Turns byte arrays into Base64 text and back with commons-codec. US-ASCII is used for the text
 * side because Base64 output holds only ASCII characters.
 */
package at.mimetor.commons.stringconversion.bytes;

import at.mimetor.commons.stringconversion.StringConverter;

import java.nio.charset.Charset;

import org.apache.commons.codec.binary.Base64;

/**
 * Base64-Converter.
 */
enum Base64BytesConverter implements StringConverter<byte[]> {
    SINGLETON;

    private static final Charset ENCODED_CHARSET = Charset.forName("US-ASCII");

    @Override
    public byte[] convertFromString(String encoded) {
        return Base64.decodeBase64(encoded.getBytes(ENCODED_CHARSET));
    }

    @Override
    public String convertToString(byte[] decoded) {
        // The output has no line breaks. For example, bytes {1, 2, 3} become "AQID".
        return new String(Base64.encodeBase64(decoded), ENCODED_CHARSET);
    }

}
