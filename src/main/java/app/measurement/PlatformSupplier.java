package app.measurement;

import androidx.appcompat.R$drawable;

public final class PlatformSupplier implements ValueSupplier {
    public static final PlatformSupplier instance = new PlatformSupplier();
    public final ValueSupplier supplier;

    public PlatformSupplier() {
        PlatformFlagsImpl delegate = new PlatformFlagsImpl();
        InstanceSupplier memoize = new InstanceSupplier(delegate);
        this.supplier = R$drawable.k(memoize);
    }

    /**
     * Forces the shared supplier to yield its flags and query availability; the answer is ignored
     * and the result is always true.
     */
    public static boolean checkPlatform() {
        instance.get().isAvailable();
        return true;
    }

    @Override
    public final PlatformFlags get() {
        return (PlatformFlags) this.supplier.get();
    }
}
