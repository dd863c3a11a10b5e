/*
 * Factories for decoders from text to Instant: a shared XML dateTime parser that reports in UTC,
 * or an adapter around any DateTimeFormatter.
 */
package at.mimetor.commons.stringdecoding.timestamp;

import at.mimetor.commons.stringdecoding.StringTo;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Objects;

public interface StringToTimestamp extends StringTo<Instant> {
    static StringToTimestamp ofXmlDateTimeUtc() {
        return UtcXmlDateTimeConverter.SINGLETON;
    }


    static StringToTimestamp adapt(final DateTimeFormatter formatter) {
        Objects.requireNonNull(formatter, "formatter");

        // A formatter without a zone gets the JVM default zone, so text lacking an offset is read
        // as local time there. The adapter's constructor requires a zone.
        final DateTimeFormatter zonedFormatter = (formatter.getZone() != null)
                ? formatter
                : formatter.withZone(ZoneId.systemDefault());

        return new ZonedDateTimeFormatterAdapter(zonedFormatter);
    }
}
