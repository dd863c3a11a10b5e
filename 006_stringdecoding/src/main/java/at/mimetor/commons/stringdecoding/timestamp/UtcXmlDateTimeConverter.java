/*
 * Parses an XML Schema dateTime string with JAXB's DatatypeConverter through one shared instance.
 * It sets the resulting Calendar's zone to UTC when it differs, and returns the Calendar as an
 * Instant.
 */
package at.mimetor.commons.stringdecoding.timestamp;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.TimeZone;

import javax.xml.bind.DatatypeConverter;

enum UtcXmlDateTimeConverter implements StringToTimestamp {
    SINGLETON;

    private static final TimeZone UTC = TimeZone.getTimeZone(ZoneOffset.UTC);


    @Override
    public Instant decode(final String encoded) {
        final Calendar decoded = DatatypeConverter.parseDateTime(encoded);

        if (!decoded.getTimeZone().equals(UTC)) {
            decoded.setTimeZone(UTC);
        }

        return decoded.toInstant();
    }
}
