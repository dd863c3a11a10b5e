/*
 * Unit tests for three decoder families that turn strings into values: byte arrays (by charset,
 * Base64 and hex), collections of split tokens, and instants parsed from date and time text. Each
 * test calls the static factories and the `with…` variants, then compares results or expected
 * exceptions.
 */
package at.mimetor.commons.stringdecoding;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import at.mimetor.commons.stringdecoding.bytes.StringToBytes;
import at.mimetor.commons.stringdecoding.collections.StringToCollection;
import at.mimetor.commons.stringdecoding.timestamp.StringToTimestamp;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class StringToTest {

    /**
     * Zone given to the adapted formatters, so each expected UTC instant is one hour earlier than
     * the local text.
     */
    private static final ZoneOffset PLUS_ONE = ZoneOffset.ofHours(1);

    @Test
    void bytesDecoders() {
        assertArrayEquals("äb".getBytes(StandardCharsets.ISO_8859_1),
                StringToBytes.ofCharset("ISO-8859-1").decode("äb"));
        // The factory given a charset name must return the very instance built from the matching
        // `Charset` object.
        assertSame(StringToBytes.ofCharset(StandardCharsets.UTF_8), StringToBytes.ofCharset("UTF-8"));
        assertArrayEquals(new byte[] {0x0A, (byte) 0xFF, 0x41}, StringToBytes.base64().decode("Cv9B"));
        // Hex digits are read in either case, and `apply` yields the same bytes as `decode`.
        assertArrayEquals(new byte[] {0x0A, (byte) 0xA3}, StringToBytes.hex().apply("0aA3"));
        // Odd-length input is rejected, since three hex digits cannot fill whole bytes.
        assertThrows(IllegalArgumentException.class, () -> StringToBytes.hex().decode("abc"));
        assertThrows(IllegalArgumentException.class, () -> StringToBytes.hex().decode("0g"));
    }

    @Test
    void collectionDecoders() {
        StringToCollection<List<String>> list = StringToCollection.collectedBy(Collectors.toList());
        // The default split treats the no-break space and newline as separators and keeps no blank
        // tokens.
        assertEquals(List.of("a", "b"), list.decode(" a\u00a0 b\n"));

        StringToCollection<List<String>> commas = list.withSplitPattern(Pattern.compile(","));
        // With trimming, the middle " " becomes empty and is dropped.
        assertEquals(List.of("a", "b"), commas.decode("a, ,b"));
        assertEquals(List.of("a", " ", "b"), commas.withoutTrimming().decode("a, ,b"));
        // Changing the split pattern keeps the earlier no-trimming setting.
        assertEquals(List.of("a", " ", "b"),
                commas.withoutTrimming().withSplitPattern(Pattern.compile(";")).decode("a; ;b"));
        assertEquals(List.of("a", "b"), commas.withoutTrimming().withTrimming().decode("a, ,b"));

        // The collector decides duplicate handling; a set folds the two "a" tokens into one.
        assertEquals(Set.of("a"), StringToCollection.collectedBy(Collectors.toSet()).decode("a a"));
    }

    @Test
    void xmlDateTimeIsReadAsUtc() {
        Instant expected = Instant.parse("2020-01-02T03:04:05Z");
        assertEquals(expected, StringToTimestamp.ofXmlDateTimeUtc().decode("2020-01-02T03:04:05Z"));

        TimeZone defaultZone = TimeZone.getDefault();
        // A non-UTC default zone shows that text without an offset is still read as UTC; `finally`
        // restores the zone for other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Vienna"));
        try {
            assertEquals(expected, StringToTimestamp.ofXmlDateTimeUtc().decode("2020-01-02T03:04:05"));
        } finally {
            TimeZone.setDefault(defaultZone);
        }
    }

    @Test
    void adaptedFormatterFillsMissingFields() {
        StringToTimestamp dateTime = StringToTimestamp.adapt(
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(PLUS_ONE));
        // Missing seconds become zero: 03:04 at +01:00 is 02:04Z.
        assertEquals(Instant.parse("2020-01-02T02:04:00Z"), dateTime.decode("2020-01-02 03:04"));

        StringToTimestamp date = StringToTimestamp.adapt(DateTimeFormatter.ISO_LOCAL_DATE.withZone(PLUS_ONE));
        // A date alone means midnight at +01:00, which is 23:00 UTC on the previous day.
        assertEquals(Instant.parse("2020-01-01T23:00:00Z"), date.decode("2020-01-02"));

        StringToTimestamp time = StringToTimestamp.adapt(DateTimeFormatter.ISO_LOCAL_TIME.withZone(PLUS_ONE));
        // A time alone is placed on `LocalDate.MIN`.
        assertEquals(ZonedDateTime.of(LocalDate.MIN, LocalTime.of(3, 4), PLUS_ONE).toInstant(),
                time.decode("03:04"));

        IllegalArgumentException ex = assertThrows(IllegalArgumentException.class,
                () -> dateTime.decode("not a date"));
        // A parse failure surfaces as `IllegalArgumentException` that keeps the
        // `DateTimeParseException` as its cause.
        assertInstanceOf(DateTimeParseException.class, ex.getCause());
    }
}
