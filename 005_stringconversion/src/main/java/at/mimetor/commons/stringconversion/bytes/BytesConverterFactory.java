package at.mimetor.commons.stringconversion.bytes;

import at.mimetor.commons.lang.Arguments;
import at.mimetor.commons.stringconversion.StringConverter;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.hamcrest.Matchers;

/**
 * Factory zur Erzeugung von {@link StringConverter}-Instanzen für Byte-Arrays.
 */
public final class BytesConverterFactory {

    /**
     * Holds one converter per charset, shared by all callers. The converters keep no state beyond
     * their final charset.
     */
    private static final ConcurrentMap<Charset, StringConverter<byte[]>> CHARSET_CONVERTERS_CACHE = new ConcurrentHashMap<Charset, StringConverter<byte[]>>(16);

    private BytesConverterFactory() {

    }

    /**
     * Erzeugt oder holt einen {@link StringConverter} für die Übersetzung von Byte-Arrays in Strings und zurück mit Hilfe des übergebenen
     * Charsets.
     * 
     * @param charset charset der für die String-Übersetzung verwendet wird
     * @return Übersetzer
     */
    public static StringConverter<byte[]> forCharset(Charset charset) {
        Arguments.require("charset", charset, Matchers.not(Matchers.nullValue()));
        // Two threads may both build a converter here. putIfAbsent keeps the first, and the get
        // below returns that stored instance to both.
        if (!CHARSET_CONVERTERS_CACHE.containsKey(charset)) {
            CHARSET_CONVERTERS_CACHE.putIfAbsent(charset, new BytesConverter(charset));
        }
        return CHARSET_CONVERTERS_CACHE.get(charset);
    }

    /**
     * Erzeugt oder holt einen {@link StringConverter} für die Übersetzung von Byte-Arrays in Strings und zurück. Der Name des Charsets wird
     * anstelle des Charsets selbst übergeben.
     * 
     * @param charset name des charsets, der für die String-Übersetzung verwendet wird
     * @return Übersetzer
     */
    public static StringConverter<byte[]> forCharset(String charset) {
        // Charset.forName throws for unknown or illegal names before any cache lookup happens.
        return forCharset(Charset.forName(charset));
    }

    /**
     * Erzeugt oder holt einen {@link StringConverter} für die Übersetzung von Byte-Arrays in Strings und zurück. Als Encoding werden
     * {@link Encoding#BASE64} und {@link Encoding#HEX} unterstützt.
     * 
     * @param encoding  Encoding ({@link Encoding#BASE64} oder {@link Encoding#HEX})
     * @return StringConverter für {@code byte[]}
     */
    public static StringConverter<byte[]> forEncoding(Encoding encoding) {
        Arguments.require("encoding", encoding, Matchers.not(Matchers.nullValue()));
        switch (encoding) {
        case BASE64:
            return Base64BytesConverter.SINGLETON;
        // HEX is served by this default branch, as would be any further Encoding constant.
        default:
            return HexBytesConverter.SINGLETON;
        }
    }

}
