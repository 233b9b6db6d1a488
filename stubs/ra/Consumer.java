package ra;

/** Stand-in for RxJava's Consumer: takes one value. */
public interface Consumer<T> {
    /**
     * Declares no checked exception, unlike RxJava's accept, so an implementation cannot throw
     * one.
     */
    void accept(T value);
}
