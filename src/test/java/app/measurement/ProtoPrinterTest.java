/*
 * Checks ProtoPrinter's text form of a lite message. Msg fakes a generated message: the getter,
 * setter and has methods describe its fields, and getDefaultInstance supplies DEFAULT for
 * comparison. The expected output lists fields by name in alphabetical order, nests sub-messages
 * in braces with two-space indent, and quotes strings with escapes. It prints one line per list
 * element, under the singular name "tag" for getTagList, and omits fields left at their default,
 * such as the top-level count of 0.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.internal.measurement.GeneratedMessageLite;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ProtoPrinterTest {
    public static final class Msg extends GeneratedMessageLite {
        /**
         * The comparison instance: the top-level count of 0 equals its value, and the expected
         * output leaves count out.
         */
        static final Msg DEFAULT = new Msg();
        String name = "";
        int count;
        List<String> tags = Arrays.asList();
        Msg child;

        @Override public Object getDefaultInstance() { return DEFAULT; }
        public String getName() { return name; }
        public void setName(String v) { name = v; }
        public ArrayByteSequence getNameBytes() { return new ArrayByteSequence(name.getBytes()); }
        public void setNameBytes(ArrayByteSequence v) { }
        public int getCount() { return count; }
        public void setCount(int v) { count = v; }
        public List<String> getTagList() { return tags; }
        public Msg getChild() { return child; }
        public void setChild(Msg v) { child = v; }
        public boolean hasChild() { return child != null; }
    }

    @Test
    public void printsSetFieldsInOrderAndSkipsDefaults() {
        Msg msg = new Msg();
        msg.name = "a\"b";
        msg.tags = Arrays.asList("t1", "t2");
        // The child differs from the default only in count, so only "count: 3" shows inside its
        // braces.
        msg.child = new Msg();
        msg.child.count = 3;
        StringBuilder out = new StringBuilder();
        ProtoPrinter.printMessage(msg, out, 0);
        // The output opens with a newline. child sorts before name, and name before tag. The quote
        // inside "a\"b" is escaped with a backslash, and each of the two tags gets its own line.
        assertEquals("\nchild {\n  count: 3\n}\nname: \"a\\\"b\"\ntag: \"t1\"\ntag: \"t2\"", out.toString());
    }
}
