package functions;

/** Stand-in for Kotlin's lambda base class: remembers how many arguments the lambda takes. */
public abstract class ArityLambda {
    public final int arity;

    public ArityLambda(int arity) {
        this.arity = arity;
    }
}
