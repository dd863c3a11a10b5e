/*
 * Checks each converter factory against known round trips: byte arrays through a charset, Base64
 * and hex; collections split on whitespace, a separator or a pattern; dates in ISO 8601, a fixed
 * zone or the default zone; charsets by canonical name; and primitive types with their wrappers.
 * It also checks that equivalent lookups return the same converter instance, and that null or
 * unsupported arguments are rejected with IllegalArgumentException.
 */
package at.mimetor.commons.stringconversion;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import at.mimetor.commons.stringconversion.bytes.BytesConverterFactory;
import at.mimetor.commons.stringconversion.bytes.Encoding;
import at.mimetor.commons.stringconversion.collections.CollectionConverterBuilder;
import at.mimetor.commons.stringconversion.date.DateConverterFactory;
import at.mimetor.commons.stringconversion.date.StandardDateFormat;
import at.mimetor.commons.stringconversion.io.CharsetConverter;
import at.mimetor.commons.stringconversion.primitive.PrimitiveConverterFactory;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class StringConverterTest {

    /**
     * The shared input for the Base64 and hex converters.
     */
    private static final byte[] BYTES = {0x0A, (byte) 0xFF, 0x41};

    @Test
    void bytesConvertersWorkBothWays() {
        StringConverter<byte[]> utf8 = BytesConverterFactory.forCharset(StandardCharsets.UTF_8);
        // "ä" takes two bytes in UTF-8, so the comparison shows the converter really encodes with
        // that charset.
        assertArrayEquals("äb".getBytes(StandardCharsets.UTF_8), utf8.convertFromString("äb"));
        assertEquals("äb", utf8.convertToString("äb".getBytes(StandardCharsets.UTF_8)));
        // A lookup by charset name gives the identical instance to a lookup by Charset object.
        assertSame(utf8, BytesConverterFactory.forCharset("UTF-8"));

        StringConverter<byte[]> base64 = BytesConverterFactory.forEncoding(Encoding.BASE64);
        assertEquals("Cv9B", base64.convertToString(BYTES));
        assertArrayEquals(BYTES, base64.convertFromString("Cv9B"));

        StringConverter<byte[]> hex = BytesConverterFactory.forEncoding(Encoding.HEX);
        assertEquals("0aff41", hex.convertToString(BYTES));
        // Hex output is lowercase, but parsing also accepts uppercase; a non-hex digit such as "g"
        // throws.
        assertArrayEquals(BYTES, hex.convertFromString("0AFF41"));
        assertThrows(IllegalArgumentException.class, () -> hex.convertFromString("0g"));
    }

    @Test
    void nullArgumentsAreRejectedWithTheirName() {
        IllegalArgumentException ex = assertThrows(IllegalArgumentException.class,
                () -> BytesConverterFactory.forEncoding(null));
        assertEquals("Argument encoding: expected not null but was null", ex.getMessage());
        assertThrows(IllegalArgumentException.class,
                () -> DateConverterFactory.forStandardFormat(null));
        assertThrows(IllegalArgumentException.class, () -> DateConverterFactory.forFormat(null));
    }

    @Test
    void collectionConvertersSplitAndJoin() {
        StringConverter<List<String>> list = CollectionConverterBuilder.<List<String>>forType(List.class).build();
        // By default the builder splits on runs of whitespace and trims, so the leading and
        // doubled spaces give no empty elements, and the list keeps the duplicate "a".
        assertEquals(List.of("a", "b", "a"), list.convertFromString(" a  b a"));
        // Elements are joined with a single space by default.
        assertEquals("a b", list.convertToString(List.of("a", "b")));

        StringConverter<List<String>> untrimmed = CollectionConverterBuilder.<List<String>>forType(List.class)
                .withJoinSeparator(",").withoutTrimming().build();
        // Without trimming, splitting on "," keeps the empty element between the two commas and
        // the leading space of " b".
        assertEquals(List.of("a", "", " b"), untrimmed.convertFromString("a,, b"));
        assertEquals("a,b", untrimmed.convertToString(List.of("a", "b")));

        StringConverter<Set<String>> set = CollectionConverterBuilder.<Set<String>>forType(Set.class)
                .withSplitPattern(Pattern.compile("[,;]")).withoutTrimming().withTrimming().build();
        assertEquals(Set.of("a", "b"), set.convertFromString("a; b,a,"));

        StringConverter<Collection<String>> collection = CollectionConverterBuilder
                .<Collection<String>>forType(Collection.class).withSplitPattern("\\d").build();
        // The result equals a Set, so Collection.class is served by a set here; the pattern splits
        // at each digit, and the duplicate "a" collapses.
        assertEquals(Set.of("a", "b"), collection.convertFromString("a1b2a"));
    }

    @Test
    void collectionBuilderRejectsUnsupportedSettings() {
        // Only collection types are accepted; Object is refused when the builder is created.
        assertThrows(IllegalArgumentException.class, () -> CollectionConverterBuilder.forType(Object.class));
        CollectionConverterBuilder<List<String>> builder = CollectionConverterBuilder.forType(List.class);
        IllegalArgumentException ex = assertThrows(IllegalArgumentException.class,
                () -> builder.withJoinSeparator(""));
        // An empty separator fails the not-null-or-empty check, and so does an empty split pattern
        // string.
        assertEquals("Argument separator: expected not (null or an empty string) but was \"\"", ex.getMessage());
        assertThrows(IllegalArgumentException.class, () -> builder.withSplitPattern(""));
    }

    @Test
    void dateConvertersParseAndFormat() {
        StringConverter<Date> iso = DateConverterFactory.forStandardFormat(StandardDateFormat.ISO8601);
        // 1005 ms after the epoch is 1 s and 5 ms, formatted in UTC with a Z suffix.
        assertEquals("1970-01-01T00:00:01.005Z", iso.convertToString(new Date(1005)));
        assertEquals(new Date(1005), iso.convertFromString("1970-01-01T00:00:01.005Z"));

        StringConverter<Date> zoned = DateConverterFactory.forFormatAndTimeZone("yyyy-MM-dd HH:mm",
                TimeZone.getTimeZone("GMT+1"));
        // GMT+1 is one hour ahead of UTC, so 01:00 local time is epoch 0.
        assertEquals(new Date(0), zoned.convertFromString("1970-01-01 01:00"));
        assertEquals("1970-01-01 01:00", zoned.convertToString(new Date(0)));

        StringConverter<Date> local = DateConverterFactory.forFormat("dd.MM.yyyy");
        // This converter uses the default time zone, so only the round trip is compared, not an
        // absolute instant.
        assertEquals("24.12.2020", local.convertToString(local.convertFromString("24.12.2020")));
        // Unparseable text is reported as IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> local.convertFromString("not a date"));
    }

    @Test
    void charsetConverterUsesCanonicalNames() {
        // An alias such as "latin1" resolves to the charset, while output uses the canonical name.
        assertEquals(StandardCharsets.ISO_8859_1, CharsetConverter.SINGLETON.convertFromString("latin1"));
        assertEquals("UTF-8", CharsetConverter.SINGLETON.convertToString(StandardCharsets.UTF_8));
    }

    @Test
    void primitiveConvertersServePrimitivesAndWrappers() {
        assertEquals(42, PrimitiveConverterFactory.forType(int.class).convertFromString("42"));
        assertEquals("42", PrimitiveConverterFactory.forType(Integer.class).convertToString(42));
        assertEquals(1L << 40, PrimitiveConverterFactory.forType(long.class).convertFromString("1099511627776"));
        // Uppercase "TRUE" is accepted as true.
        assertEquals(true, PrimitiveConverterFactory.forType(Boolean.class).convertFromString("TRUE"));
        assertEquals("0.5", PrimitiveConverterFactory.forType(double.class).convertToString(0.5));
        // A primitive type and its wrapper share one converter instance.
        assertSame(PrimitiveConverterFactory.forType(long.class), PrimitiveConverterFactory.forType(Long.class));
        // Non-primitive types such as String are refused.
        assertThrows(IllegalArgumentException.class, () -> PrimitiveConverterFactory.forType(String.class));
    }
}
