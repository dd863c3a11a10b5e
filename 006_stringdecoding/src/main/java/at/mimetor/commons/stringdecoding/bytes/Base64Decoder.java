/*
 * Decodes standard Base64 text into bytes through one shared instance, turning the text into
 * US-ASCII bytes before the JDK decoder runs, which throws IllegalArgumentException on invalid
 * input.
 */
package at.mimetor.commons.stringdecoding.bytes;

import java.nio.charset.Charset;
import java.util.Base64;

enum Base64Decoder implements StringToBytes {
    SINGLETON;

    private static final Charset ENCODED_CHARSET = Charset.forName("US-ASCII");
    private static final Base64.Decoder DECODER = Base64.getDecoder();


    @Override
    public byte[] decode(final String encoded) {
        return DECODER.decode(encoded.getBytes(ENCODED_CHARSET));
    }
}
