/*
 * Shares one AdIdConsentFlags, created with this singleton and passed through InstanceSupplier and
 * Suppliers.memoize; get returns it typed as AdIdConsentFlagReader.
 */
package app.measurement;


public final class PlatformSupplier implements ValueSupplier {
    public static final PlatformSupplier instance = new PlatformSupplier();
    public final ValueSupplier supplier;

    public PlatformSupplier() {
        AdIdConsentFlags delegate = new AdIdConsentFlags();
        InstanceSupplier instanceSupplier = new InstanceSupplier(delegate);
        this.supplier = Suppliers.memoize(instanceSupplier);
    }

    /**
     * Calls isAvailable, discards the result, and returns true.
     */
    public static boolean checkPlatform() {
        instance.get().isAvailable();
        return true;
    }

    @Override
    public final AdIdConsentFlagReader get() {
        return (AdIdConsentFlagReader) this.supplier.get();
    }
}
