/*
 * Converts byte arrays to lowercase hex text and back with commons-codec. For example, {0x0A,
 * 0xFF} becomes "0aff".
 */
package at.mimetor.commons.stringconversion.bytes;

import at.mimetor.commons.stringconversion.StringConverter;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

/**
 * Hexadezimaler Converter.
 */
enum HexBytesConverter implements StringConverter<byte[]> {

    SINGLETON;

    @Override
    public byte[] convertFromString(String encoded) {
        try {
            return Hex.decodeHex(encoded.toCharArray());
        } catch (DecoderException ex) {
            // Input of odd length or with non-hex characters surfaces as the
            // IllegalArgumentException that the interface declares.
            throw new IllegalArgumentException(ex);
        }
    }

    @Override
    public String convertToString(byte[] decoded) {
        return Hex.encodeHexString(decoded);
    }
}
