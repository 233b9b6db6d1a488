package s8;

/** Stand-in for firebase-encoders' ObjectEncoder; used only as a type. */
public interface ObjectEncoder<T> {
}
