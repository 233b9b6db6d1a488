/*
 * Renders a generated lite message as indented text by reflection. printMessage scans the message
 * class for setters, has-methods and getters, decides which fields count as present, and hands
 * each one to printField. printField converts camel-case names to snake case and writes scalars,
 * strings and bytes inline. It recurses through printMessage for nested messages, writes one line
 * per list element and a key/value block per map entry, and adds two spaces of indent per nesting
 * level from the SPACES buffer. Unknown fields come last, named by field number.
 */
package app.measurement;


import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class ProtoPrinter {
    /**
     * Eighty spaces, filled once in the static block; indent copies from this array in chunks, so
     * any depth is written without building a new string.
     */
    public static final char[] SPACES;

    static {
        char[] buffer = new char[80];
        SPACES = buffer;
        Arrays.fill(buffer, ' ');
    }

    /**
     * Appends remaining spaces in chunks of at most 80; e.g. remaining 170 writes 80, then 80,
     * then 10. Zero or a negative count appends nothing.
     */
    public static void indent(int remaining, StringBuilder builder) {
        int length;
        while (remaining > 0) {
            char[] spaces = SPACES;
            if (remaining <= spaces.length) {
                length = remaining;
            } else {
                length = spaces.length;
            }
            builder.append(spaces, 0, length);
            remaining -= length;
        }
    }

    /**
     * Lists and maps are flattened first: each list element and each map entry is printed under
     * the same name at the same level. A repeated field therefore gets one line per element, and
     * an empty list or map prints nothing.
     */
    public static void printField(StringBuilder builder, int indentLevel, String name, Object value) {
        if (value instanceof List) {
            Iterator it = ((List) value).iterator();
            while (it.hasNext()) {
                printField(builder, indentLevel, name, it.next());
            }
            return;
        }
        // Snake-case index; its pre-increment in the loop below starts reading at the second
        // character.
        int charIndex = 0;
        if (value instanceof Map) {
            Iterator entries = ((Map) value).entrySet().iterator();
            while (entries.hasNext()) {
                printField(builder, indentLevel, name, entries.next());
            }
            return;
        }
        // Each field starts with a newline, so output begins with one and never ends with one.
        builder.append('\n');
        indent(indentLevel, builder);
        // Converts the camel-case name to snake case.
        if (!name.isEmpty()) {
            StringBuilder snakeCase = new StringBuilder();
            // The first character is lowered with no underscore, and every later upper-case letter
            // gets one; e.g. "userId" becomes "user_id" and "URL" becomes "u_r_l". Digit-only
            // names from unknown fields stay as they are.
            snakeCase.append(Character.toLowerCase(name.charAt(0)));
            int length = name.length();
            while (true) {
                charIndex++;
                if (charIndex < length) {
                    char charAt = name.charAt(charIndex);
                    if (Character.isUpperCase(charAt)) {
                        snakeCase.append("_");
                    }
                    snakeCase.append(Character.toLowerCase(charAt));
                } else {
                    name = snakeCase.toString();
                    break;
                }
            }
        }
        builder.append(name);
        // Strings are encoded with TextEncoding.CHARSET and escaped as bytes, the same path
        // ByteSequence values take, so both print as quoted escaped text.
        if (value instanceof String) {
            builder.append(": \"");
            builder.append(TextEscaper.escapeBytes(new ArrayByteSequence(((String) value).getBytes(TextEncoding.CHARSET))));
            builder.append('"');
        } else if (value instanceof ByteSequence) {
            builder.append(": \"");
            builder.append(TextEscaper.escapeBytes((ByteSequence) value));
            builder.append('"');
        } else if (value instanceof com.google.android.gms.internal.measurement.GeneratedMessageLite) {
            // A nested message opens a brace, prints its fields two spaces deeper, and closes on a
            // new line at this field's own indent.
            builder.append(" {");
            printMessage((com.google.android.gms.internal.measurement.GeneratedMessageLite) value, builder, indentLevel + 2);
            builder.append("\n");
            indent(indentLevel, builder);
            builder.append("}");
        } else if (value instanceof Map.Entry) {
            // A map entry becomes a block with "key" and "value" fields one level deeper; both go
            // back through printField, so a message value nests further.
            builder.append(" {");
            Map.Entry entry = (Map.Entry) value;
            int nestedLevel = indentLevel + 2;
            printField(builder, nestedLevel, "key", entry.getKey());
            printField(builder, nestedLevel, "value", entry.getValue());
            builder.append("\n");
            indent(indentLevel, builder);
            builder.append("}");
        } else {
            // Numbers, booleans, enums and anything else are appended through their string form
            // after ": ".
            builder.append(": ");
            builder.append(value);
        }
    }

    /**
     * Collects three lookups from the class's declared non-static methods: every name starting
     * with "set", whatever its visibility or parameters; public no-argument "has" methods; and
     * public no-argument "get" methods. Getters sit in a TreeMap, so fields print in alphabetical
     * order of getter name.
     */
    public static void printMessage(ProtoMessage message, StringBuilder builder, int indentLevel) {
        HashSet setters = new HashSet();
        HashMap hazzers = new HashMap();
        TreeMap getters = new TreeMap();
        // Only methods declared on the message's own class are scanned, not inherited ones.
        for (Method method : message.getClass().getDeclaredMethods()) {
            if (!Modifier.isStatic(method.getModifiers())) {
                boolean isGetter = false;
                // Names shorter than three characters cannot hold any of the prefixes and are
                // ignored.
                if (method.getName().length() >= 3) {
                    if (method.getName().startsWith("set")) {
                        setters.add(method.getName());
                    } else {
                        boolean isPublic = Modifier.isPublic(method.getModifiers());
                        if (isPublic && method.getParameterTypes().length == 0) {
                            if (method.getName().startsWith("has")) {
                                hazzers.put(method.getName(), method);
                            } else if (method.getName().startsWith("get")) {
                                isGetter = true;
                            }
                            if (isGetter) {
                                getters.put(method.getName(), method);
                            }
                        }
                    }
                }
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) getters.entrySet()) {
            // The getter name minus "get" is the field's camel-case name, e.g. "EventName" from
            // getEventName.
            String suffix = ((String) entry.getKey()).substring(3);
            // A getter ending in List that returns java.util.List is a repeated field, printed
            // under its name minus "List"; getItemsList prints as "items". OrBuilderList getters
            // and a bare getList are excluded.
            if (suffix.endsWith("List") && !suffix.endsWith("OrBuilderList") && !suffix.equals("List")) {
                Method listGetter = (Method) entry.getValue();
                if (listGetter != null && listGetter.getReturnType().equals(List.class)) {
                    String fieldName = suffix.substring(0, suffix.length() - 4);
                    Object fieldValue = com.google.android.gms.internal.measurement.GeneratedMessageLite.invokeOrDie(listGetter, message);
                    printField(builder, indentLevel, fieldName, fieldValue);
                    continue;
                }
            }
            // Likewise, a public, non-deprecated getter ending in Map that returns java.util.Map
            // is a map field; getAttrsMap prints as "attrs".
            if (suffix.endsWith("Map") && !suffix.equals("Map")) {
                Method mapGetter = (Method) entry.getValue();
                if (mapGetter != null && mapGetter.getReturnType().equals(Map.class)
                        && !mapGetter.isAnnotationPresent(Deprecated.class)
                        && Modifier.isPublic(mapGetter.getModifiers())) {
                    String fieldName = suffix.substring(0, suffix.length() - 3);
                    Object fieldValue = com.google.android.gms.internal.measurement.GeneratedMessageLite.invokeOrDie(mapGetter, message);
                    printField(builder, indentLevel, fieldName, fieldValue);
                    continue;
                }
            }
            // Only fields with a setter are printed; a "Bytes" getter is skipped when its string getter exists.
            if (setters.contains("set".concat(suffix)) && (!suffix.endsWith("Bytes")
                    || !getters.containsKey("get".concat(String.valueOf(suffix.substring(0, suffix.length() - 5)))))) {
                Method getter = (Method) entry.getValue();
                // When a matching has-method exists it alone decides presence; otherwise presence
                // is judged from the value below.
                Method hazzer = (Method) hazzers.get("has".concat(suffix));
                if (getter != null) {
                    Object fieldValue = com.google.android.gms.internal.measurement.GeneratedMessageLite.invokeOrDie(getter, message);
                    if (hazzer == null) {
                        // Without a has-method, default values are not printed.
                        if (fieldValue instanceof Boolean) {
                            if (!(Boolean) fieldValue) {
                                continue;
                            }
                        } else if (fieldValue instanceof Integer) {
                            if (((Integer) fieldValue).intValue() == 0) {
                                continue;
                            }
                        } else if (fieldValue instanceof Float) {
                            // Raw bits are compared, so +0.0 is skipped but -0.0 and NaN, whose
                            // bits are non-zero, are printed.
                            if (Float.floatToRawIntBits(((Float) fieldValue).floatValue()) == 0) {
                                continue;
                            }
                        } else if (fieldValue instanceof Double) {
                            if (Double.doubleToRawLongBits(((Double) fieldValue).doubleValue()) == 0L) {
                                continue;
                            }
                        } else if (fieldValue instanceof String) {
                            if (fieldValue.equals("")) {
                                continue;
                            }
                        } else if (fieldValue instanceof ByteSequence) {
                            if (fieldValue.equals(ByteSequence.EMPTY)) {
                                continue;
                            }
                        } else if (fieldValue instanceof ProtoMessage) {
                            // A nested message is skipped only when it is the default instance
                            // itself, compared by identity, not by content.
                            if (fieldValue == ((ProtoMessage) fieldValue).getDefaultInstance()) {
                                continue;
                            }
                        } else if (fieldValue instanceof Enum && ((Enum) fieldValue).ordinal() == 0) {
                            continue;
                        }
                    } else if (!(Boolean) com.google.android.gms.internal.measurement.GeneratedMessageLite.invokeOrDie(hazzer, message)) {
                        // A has-method returning false hides the field even when its value is not
                        // a default.
                        continue;
                    }
                    // The camel-case suffix is passed on, and printField turns "EventName" into
                    // "event_name".
                    printField(builder, indentLevel, suffix, fieldValue);
                }
            }
        }
        if (message instanceof ExtensibleMessage) {
            ExtensibleMessage extensible = (ExtensibleMessage) message;
            throw null;
        }
        // Unknown fields print last at the same level, named by field number: shifting the tag
        // right by 3 drops the wire type, so tag 82 prints as field 10.
        UnknownFields unknownFields = ((com.google.android.gms.internal.measurement.GeneratedMessageLite) message).unknownFields;
        if (unknownFields != null) {
            for (int fieldIndex = 0; fieldIndex < unknownFields.count; fieldIndex++) {
                printField(builder, indentLevel, String.valueOf(unknownFields.tags[fieldIndex] >>> 3), unknownFields.values[fieldIndex]);
            }
        }
    }
}
