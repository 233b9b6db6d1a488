/*
 * Pairs an Android Context with an optional supplier of hermetic file overrides and gives the pair
 * value-based equals, hashCode and toString. Equality accepts any AbstractFlagsContext: contexts
 * are compared with equals, overrides with a null-safe equals.
 */
package app.measurement;

import android.content.Context;

public final class FlagsContext extends AbstractFlagsContext {
    /**
     * Must be non-null, because equals, hashCode and toString all call methods on it.
     */
    public final Context context;
    public final ValueSupplier hermeticFileOverrides;

    public FlagsContext(Context context, ValueSupplier supplier) {
        this.context = context;
        this.hermeticFileOverrides = supplier;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final ValueSupplier getHermeticFileOverrides() {
        return this.hermeticFileOverrides;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AbstractFlagsContext)) {
            return false;
        }
        AbstractFlagsContext otherContext = (AbstractFlagsContext) other;
        if (this.context.equals(otherContext.getContext())) {
            ValueSupplier overrides = this.hermeticFileOverrides;
            ValueSupplier otherOverrides = otherContext.getHermeticFileOverrides();
            // Two null override suppliers count as equal; one null and one non-null do not.
            if (overrides == null ? otherOverrides == null : overrides.equals(otherOverrides)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        ValueSupplier overrides = this.hermeticFileOverrides;
        // Mixes the two hashes with the constant 1000003; a null overrides supplier adds 0, which
        // matches the null-equals-null rule in equals.
        return ((this.context.hashCode() ^ 1000003) * 1000003) ^ (overrides == null ? 0 : overrides.hashCode());
    }

    @Override
    public final String toString() {
        // String.valueOf prints "null" when there is no overrides supplier instead of throwing.
        return "FlagsContext{context=" + this.context.toString() + ", hermeticFileOverrides=" + String.valueOf(this.hermeticFileOverrides) + "}";
    }
}
