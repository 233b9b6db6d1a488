package app.measurement;

/** Stand-in for Guava's Suppliers.ofInstance: always gives the same object. */
public final class InstanceSupplier implements ValueSupplier {
    public final Object instance;

    public InstanceSupplier(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
