package bb;

/** Stand-in for javax.inject's Provider (obfuscated name). */
public interface a_2 {
    Object get();
}
