package at.mimetor.commons.stringconversion.bytes;

/**
 * Encodings für die String-Darstellung von Byte-Arrays.
 */
public enum Encoding {
    /**
     * Selects the Base64 or the hexadecimal converter in BytesConverterFactory.forEncoding.
     */
    BASE64, HEX 
}
