package hc;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Stand-in for the date-time formatter library class that the code names hc.a_2 (obfuscated):
 * a(pattern) makes a formatter, f() keeps the offset of the parsed text, b(text) parses, and the
 * result's n holds the epoch milliseconds. Parses with SimpleDateFormat; an offset written
 * "+07:00" is read like "+0700".
 */
public class a_2 {
    private final String pattern;
    public long n;

    private a_2(String pattern) {
        this.pattern = pattern;
    }

    public static a_2 a(String pattern) {
        return new a_2(pattern);
    }

    public a_2 f() {
        return this;
    }

    public a_2 b(String text) {
        try {
            a_2 parsed = new a_2(pattern);
            parsed.n = new SimpleDateFormat(pattern, Locale.US)
                    .parse(text.replaceAll("([+-]\\d\\d):(\\d\\d)$", "$1$2")).getTime();
            return parsed;
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException("Invalid format: " + text, e);
        }
    }
}
