package app.measurement;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Stand-in for protobuf's Internal.UTF_8. */
public final class TextEncoding {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
}
