package s8;

/** Stand-in for firebase-encoders' ObjectEncoder (obfuscated name); used only as a type. */
public interface e_2<T> {
}
