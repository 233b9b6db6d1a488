// Stand-in for Play services' Preconditions (not served here): i() is checkNotNull.
package i6;

public class m_2 {
    public static <T> T i(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
