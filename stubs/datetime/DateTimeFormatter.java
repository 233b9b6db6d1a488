package datetime;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Stand-in for the date-time formatter library's formatter: forPattern(pattern) makes a formatter,
 * withOffsetParsed() keeps the offset of the parsed text, parseDateTime(text) parses, and the
 * result's millis holds the epoch milliseconds. Parses with SimpleDateFormat; an offset written
 * "+07:00" is read like "+0700".
 */
public class DateTimeFormatter {
    private final String pattern;
    public long millis;

    private DateTimeFormatter(String pattern) {
        this.pattern = pattern;
    }

    public static DateTimeFormatter forPattern(String pattern) {
        return new DateTimeFormatter(pattern);
    }

    public DateTimeFormatter withOffsetParsed() {
        return this;
    }

    public DateTimeFormatter parseDateTime(String text) {
        try {
            DateTimeFormatter parsed = new DateTimeFormatter(pattern);
            parsed.millis = new SimpleDateFormat(pattern, Locale.US)
                    .parse(text.replaceAll("([+-]\\d\\d):(\\d\\d)$", "$1$2")).getTime();
            return parsed;
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException("Invalid format: " + text, e);
        }
    }
}
