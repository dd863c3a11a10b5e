/*
 * Decodes a hex string, two digits per byte in upper or lower case, into a byte array through one
 * shared instance.
 */
package at.mimetor.commons.stringdecoding.bytes;

enum HexDecoder implements StringToBytes {
    SINGLETON;


    @Override
    public byte[] decode(final String encoded) {
        final int length = encoded.length();

        // An odd length would leave the last byte without its low digit, so it fails before any
        // work, while an empty string yields an empty array.
        if (length % 2 != 0) {
            throw new IllegalArgumentException("Ungerade Zeichenzahl erhalten");
        }

        final byte[] buffer = new byte[length / 2];

        for (int i = 0, j = 0; i < length && j < buffer.length; i += 2, j++) {
            final int high = Character.digit(encoded.charAt(i), 16);
            final int low = Character.digit(encoded.charAt(i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("Ungültiges Hex-Zeichen erhalten");
            }
            // For "a7", high is 10 and low is 7, so (10 << 4) | 7 = 167, which is stored as byte
            // -89.
            final int resultingByte = (high << 4) | low;

            buffer[j] = (byte) (resultingByte & 0xff);
        }

        return buffer;
    }
}
