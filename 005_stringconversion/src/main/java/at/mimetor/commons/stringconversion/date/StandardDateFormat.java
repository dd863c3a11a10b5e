package at.mimetor.commons.stringconversion.date;

import java.util.TimeZone;

/**
 * Standard-Datumsformate.
 */
public enum StandardDateFormat {
    /**
     * 'Z' is a literal, not an offset, so it only holds with the UTC zone. SSS prints 5 ms as
     * ".005".
     */
    ISO8601("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "UTC");

    private final String format;
    private final TimeZone timeZone;

    private StandardDateFormat(final String format, final String timeZone) {
        this.format = format;
        this.timeZone = TimeZone.getTimeZone(timeZone); // Fallback: GMT-Zeit
    }

    /**
     * Getter für das Datumsformat.
     * 
     * @return Datumsformat
     */
    String format() {
        return format;
    }

    /**
     * Getter für die Zeit-Zone.
     * 
     * @return Zeit-Zone
     */
    TimeZone timeZone() {
        return timeZone;
    }
}
