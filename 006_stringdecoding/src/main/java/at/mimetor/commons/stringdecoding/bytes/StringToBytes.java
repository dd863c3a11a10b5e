/*
 * Static factories for byte decoders: a charset-based decoder for a Charset or its name, the
 * shared Base64 decoder, or the shared hex decoder. The String overload resolves the name with
 * Charset.forName, which throws for unknown or illegal names.
 */
package at.mimetor.commons.stringdecoding.bytes;

import at.mimetor.commons.stringdecoding.StringTo;

import java.nio.charset.Charset;
import java.util.Objects;

public interface StringToBytes extends StringTo<byte[]> {
    static StringToBytes ofCharset(final Charset charset) {
        Objects.requireNonNull(charset, "charset");

        return CharsetDecoder.of(charset);
    }

    static StringToBytes ofCharset(final String charset) {
        Objects.requireNonNull(charset, "charset");

        return ofCharset(Charset.forName(charset));
    }

    static StringToBytes base64() {
        return Base64Decoder.SINGLETON;
    }

    static StringToBytes hex() {
        return HexDecoder.SINGLETON;
    }
}
