/*
 * Shares one FlagAccessorImpl, created with this holder and passed through InstanceSupplier and
 * Suppliers.memoize; get returns it typed as FlagAccessor.
 */
package app.measurement;


public final class FlagsHolder implements ValueSupplier {
    public static final FlagsHolder instance = new FlagsHolder();
    public final ValueSupplier supplier;

    public FlagsHolder() {
        FlagAccessorImpl delegate = new FlagAccessorImpl();
        InstanceSupplier instanceSupplier = new InstanceSupplier(delegate);
        this.supplier = Suppliers.memoize(instanceSupplier);
    }

    /**
     * The flag value read is discarded, and true is returned whatever it was.
     */
    public static boolean checkFlags() {
        instance.get().isAdPersonalization();
        return true;
    }

    @Override
    public final FlagAccessor get() {
        return (FlagAccessor) this.supplier.get();
    }
}
