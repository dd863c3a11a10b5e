/*
 * Gives the bytes of a string in a given charset. Instances are reachable only through of, which
 * rejects null and hands construction to the Memoized wrapper.
 */
package at.mimetor.commons.stringdecoding.bytes;

import at.mimetor.commons.lang.function.Memoized;

import java.nio.charset.Charset;
import java.util.Objects;
import java.util.function.Function;

final class CharsetDecoder implements StringToBytes {
    private static final Function<Charset, StringToBytes> MEMOIZED = Memoized.of(CharsetDecoder::new);

    private final Charset charset;


    static StringToBytes of(final Charset charset) {
        Objects.requireNonNull(charset, "charset");

        return MEMOIZED.apply(charset);
    }


    private CharsetDecoder(final Charset charset) {
        this.charset = charset;
    }


    @Override
    public byte[] decode(final String encoded) {
        // Characters the charset cannot map become its replacement bytes, as
        // String.getBytes(Charset) does.
        return encoded.getBytes(charset);
    }
}
