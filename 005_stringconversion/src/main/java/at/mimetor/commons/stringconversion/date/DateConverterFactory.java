package at.mimetor.commons.stringconversion.date;

import at.mimetor.commons.lang.Arguments;
import at.mimetor.commons.stringconversion.StringConverter;

import java.util.Date;
import java.util.TimeZone;

import org.hamcrest.Matchers;

/**
 * Factory für {@link StringConverter}-Objekte für Datumswerte.
 */
public final class DateConverterFactory {

    private DateConverterFactory() {

    }

    /**
     * Liefert einen {@link StringConverter}, der mit dem übergebenen {@link StandardDateFormat} konfiguriert ist. Da {@link SimpleDateFormat}s
     * nicht threadsicher ist, wird hier ein {@link ThreadLocal} benutzt, um bei jedem Aufruf eine Instanz, die auf dem aktuellen Thread
     * nutzbar ist, zu verwenden.
     * 
     * @param format {@link StandardDateFormat}
     * @return konfigurierter {@link StringConverter}
     */
    public static StringConverter<Date> forStandardFormat(StandardDateFormat format) {
        Arguments.require("format", format, Matchers.notNullValue());
        // Each call builds a new converter with its own per-thread formats. Reusing the returned
        // converter keeps those formats.
        return new ThreadSafeDateConverter(format.format(), format.timeZone());
    }

    /**
     * Liefert einen {@link StringConverter}, der mit dem übergebenen Datumsformat konfiguriert ist. Da {@link SimpleDateFormat}s nicht
     * threadsicher ist, wird hier ein {@link ThreadLocal} benutzt, um bei jedem Aufruf eine Instanz, die auf dem aktuellen Thread nutzbar
     * ist, zu verwenden.
     * 
     * @param format Datumsformat
     * @return konfigurierter {@link StringConverter}
     */
    public static StringConverter<Date> forFormat(final String format) {
        // Without a time zone the formatter uses the JVM default zone, so results depend on the
        // host setting.
        return new ThreadSafeDateConverter(format, null);
    }

    /**
     * Liefert einen {@link StringConverter}, der mit dem übergebenen Datumsformat und der übergebenen Zeit-Zone konfiguriert ist. Da
     * {@link SimpleDateFormat}s nicht threadsicher ist, wird hier ein {@link ThreadLocal} benutzt, um bei jedem Aufruf eine Instanz, die auf
     * dem aktuellen Thread nutzbar ist, zu verwenden.
     * 
     * @param format Datumsformat
     * @param timeZone Zeit-Zone
     * @return konfigurierter {@link StringConverter}
     */
    public static StringConverter<Date> forFormatAndTimeZone(final String format, final TimeZone timeZone) {
        // An invalid pattern is only detected at the first conversion in each thread, when the
        // SimpleDateFormat is created.
        return new ThreadSafeDateConverter(format, timeZone);
    }
}
