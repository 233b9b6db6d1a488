package ra;

/** Stand-in for RxJava's Action; the tree's EmptyAction implements no method of it. */
public interface Action {
}
