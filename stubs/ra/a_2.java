package ra;

/** Stand-in for RxJava's Action (obfuscated name); the tree's EmptyAction implements no method of it. */
public interface a_2 {
}
