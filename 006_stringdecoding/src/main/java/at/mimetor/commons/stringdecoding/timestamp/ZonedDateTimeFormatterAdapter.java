/*
 * Wraps a zoned DateTimeFormatter so that it yields an Instant. decode parses the text, converts
 * it to a ZonedDateTime, and turns a failure of that Result chain into an
 * IllegalArgumentException. The constructor demands that the formatter carry a zone, and
 * StringToTimestamp.adapt guarantees this.
 */
package at.mimetor.commons.stringdecoding.timestamp;

import at.mimetor.commons.lang.Result;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.chrono.ChronoZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.Objects;

final class ZonedDateTimeFormatterAdapter implements StringToTimestamp {
    private final DateTimeFormatter delegate;

    private final ZoneId zone;


    ZonedDateTimeFormatterAdapter(final DateTimeFormatter delegate) {
        this.delegate = delegate;
        zone = Objects.requireNonNull(delegate.getZone(), "delegate.getZone()");
    }


    // A date without time falls back to the start of that day, a time without date to the minimal date.
    private Result<ZonedDateTime> parse(final DateTimeFormatter formatter, final String encoded) {
        // Because the formatter has a zone, text holding both date and time converts directly. The
        // recover steps serve text that lacks a time or a date, and they use the same zone held in
        // the field.
        return Result.of(() -> formatter.parse(encoded))
                .flatMap((TemporalAccessor parsed) -> Result.of(() -> ZonedDateTime.from(parsed))
                                                    .recover(ex -> ZonedDateTime.of(LocalDate.from(parsed), LocalTime.MIN, zone))
                                                    .recover(ex -> ZonedDateTime.of(LocalDate.MIN, LocalTime.from(parsed), zone)));
    }


    @Override
    public Instant decode(final String encoded) {
        return parse(delegate, encoded)
                .map(ChronoZonedDateTime::toInstant)
                .orElseThrow(ex -> new IllegalArgumentException(ex));
    }
}
