package app.measurement;

/** Stand-in for Guava's Suppliers.memoize: asks the delegate once and keeps the value. */
public final class Suppliers {
    /**
     * A null delegate fails only at the first get here, while Guava refuses it at once.
     */
    public static ValueSupplier memoize(ValueSupplier delegate) {
        return new ValueSupplier() {
            private volatile boolean initialized;
            private Object value;

            @Override
            public Object get() {
                if (!initialized) {
                    synchronized (this) {
                        if (!initialized) {
                            value = delegate.get();
                            initialized = true;
                        }
                    }
                }
                return value;
            }
        };
    }
}
