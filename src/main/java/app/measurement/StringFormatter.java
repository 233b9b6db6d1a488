/*
 * Fills each %s in the template, in order, with the next argument's string form, and never fails
 * because an argument's toString throws. It makes two passes: the first replaces every element of
 * the caller's args array with a string, and the second builds the output from those strings. With
 * no arguments the template comes back unchanged.
 */
package app.measurement;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class StringFormatter {
    public static String lenientFormat(String template, Object... args) {
        int argIndex = 0;
        while (true) {
            int length = args.length;
            if (argIndex < length) {
                String safeToString;
                Object arg = args[argIndex];
                if (arg == null) {
                    safeToString = "null";
                } else {
                    try {
                        safeToString = arg.toString();
                    } catch (Exception exception) {
                        String objectName = arg.getClass().getName() + "@"
                                + Integer.toHexString(System.identityHashCode(arg));
                        Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(objectName), exception);
                        safeToString = "<" + objectName + " threw " + exception.getClass().getName() + ">";
                    }
                }
                // Writes back into args, so the caller's array holds only strings after the call.
                args[argIndex] = safeToString;
                argIndex++;
            } else {
                // The initial capacity allows 16 characters per argument plus the template length.
                StringBuilder stringBuilder = new StringBuilder((length * 16) + template.length());
                int templateStart = 0;
                argIndex = 0;
                while (true) {
                    length = args.length;
                    int placeholder = -1;
                    if (argIndex < length) {
                        // Only %s counts as a placeholder, and other % sequences are copied as
                        // they are; scanning stops when the arguments run out or no %s remains.
                        placeholder = template.indexOf("%s", templateStart);
                        if (placeholder == -1) {
                            break;
                        }
                        stringBuilder.append(template, templateStart, placeholder);
                        stringBuilder.append(args[argIndex]);
                        templateStart = placeholder + 2;
                        argIndex++;
                    } else {
                        break;
                    }
                }
                // Copies the rest of the template, including any %s left unfilled because there
                // were too few arguments.
                stringBuilder.append(template, templateStart, template.length());
                // Arguments without a matching placeholder are appended in brackets.
                if (argIndex < length) {
                    // E.g. template "a=%s" with arguments 1 and 2 gives "a=1 [2]", while "%s-%s"
                    // with the single argument 1 gives "1-%s".
                    stringBuilder.append(" [");
                    stringBuilder.append(args[argIndex]);
                    for (int rest = argIndex + 1; rest < args.length; rest++) {
                        stringBuilder.append(", ");
                        stringBuilder.append(args[rest]);
                    }
                    stringBuilder.append(']');
                }
                return stringBuilder.toString();
            }
        }
    }
}
