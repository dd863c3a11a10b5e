package at.mimetor.commons.stringconversion.date;

import at.mimetor.commons.lang.Arguments;
import at.mimetor.commons.stringconversion.StringConverter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.hamcrest.Matchers;

/**
 * Datums-Converter. Diese Implementation ist threadsafe, denn da {@link SimpleDateFormat}s nicht threadsicher ist, wird hier ein
 * {@link ThreadLocal} benutzt, um bei jedem Aufruf eine Instanz, die auf dem aktuellen Thread nutzbar ist, zu verwenden.
 */
final class ThreadSafeDateConverter implements StringConverter<Date> {

    /**
     * Each converter keeps its own per-thread format, so differing patterns never share one.
     */
    private final ThreadLocal<DateFormat> dateFormatHolder = new ThreadLocal<DateFormat>();

    private final String format;
    private final TimeZone tz;

    private DateFormat dateFormat() {
        DateFormat df = dateFormatHolder.get();
        if (df == null) {
            // Created lazily per thread. An invalid pattern throws IllegalArgumentException here,
            // not in the constructor.
            df = new SimpleDateFormat(format);
            if (tz != null) {
                df.setTimeZone(tz);
            }
            dateFormatHolder.set(df);
        }
        return df;
    }

    ThreadSafeDateConverter(String format, TimeZone tz) {
        this.format = Arguments.require("format", format, Matchers.notNullValue());
        this.tz = tz;
    }

    @Override
    public Date convertFromString(String encoded) {
        try {
            return dateFormat().parse(encoded);
        } catch (final ParseException ex) {
            // Wraps the checked exception to meet the StringConverter contract for invalid input.
            throw new IllegalArgumentException(ex);
        }
    }

    @Override
    public String convertToString(Date decoded) {
        return dateFormat().format(decoded);
    }
}
