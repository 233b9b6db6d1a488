package javax.inject;

/** Stand-in for javax.inject's Provider. */
public interface Provider<T> {
    T get();
}
