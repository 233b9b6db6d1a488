/*
 * Shares one ConsentFlagsImpl, created when this singleton is built and passed through
 * InstanceSupplier and Suppliers.memoize; get casts what that supplier returns to ConsentFlags.
 */
package app.measurement;


public final class ConsentSupplier implements ValueSupplier {
    public static final ConsentSupplier instance = new ConsentSupplier();
    public final ValueSupplier supplier;

    public ConsentSupplier() {
        ConsentFlagsImpl delegate = new ConsentFlagsImpl();
        InstanceSupplier instanceSupplier = new InstanceSupplier(delegate);
        this.supplier = Suppliers.memoize(instanceSupplier);
    }

    @Override
    public final Object get() {
        return (ConsentFlags) this.supplier.get();
    }
}
