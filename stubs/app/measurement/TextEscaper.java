package app.measurement;

/**
 * Stand-in for protobuf's TextFormatEscaper: C-style escapes for quotes, backslash and control
 * characters, printable ASCII as is, every other byte as a three-digit octal escape.
 */
public final class TextEscaper {
    public static String escapeBytes(ByteSequence input) {
        StringBuilder builder = new StringBuilder(input.getLength());
        for (int i = 0; i < input.getLength(); i++) {
            int b = input.byteAt(i) & 0xFF;
            switch (b) {
                case 0x07: builder.append("\\a"); break;
                case '\b': builder.append("\\b"); break;
                case '\f': builder.append("\\f"); break;
                case '\n': builder.append("\\n"); break;
                case '\r': builder.append("\\r"); break;
                case '\t': builder.append("\\t"); break;
                case 0x0b: builder.append("\\v"); break;
                case '\\': builder.append("\\\\"); break;
                case '\'': builder.append("\\'"); break;
                case '"': builder.append("\\\""); break;
                default:
                    if (b >= 0x20 && b <= 0x7e) {
                        builder.append((char) b);
                    } else {
                        builder.append('\\').append((char) ('0' + (b >>> 6))).append((char) ('0' + ((b >>> 3) & 7))).append((char) ('0' + (b & 7)));
                    }
            }
        }
        return builder.toString();
    }
}
