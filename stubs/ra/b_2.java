package ra;

/** Stand-in for RxJava's Consumer (obfuscated name): takes one value. */
public interface b_2<T> {
    void a(T value);
}
