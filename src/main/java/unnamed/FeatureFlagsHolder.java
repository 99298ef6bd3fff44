/*
 * Process-wide holder for Flags. A single static instance delegates get to a supplier built around
 * a DefaultFlagsSupplier, and isEnabled reads the enabled state of the Flags that instance
 * returns.
 */
package unnamed;

public final class FeatureFlagsHolder implements ValueSupplier {
    public static final FeatureFlagsHolder INSTANCE = new FeatureFlagsHolder();
    public final ValueSupplier supplier;

    public FeatureFlagsHolder() {
        ValueSupplier wrapped = SupplierUtils.wrap(new DefaultFlagsSupplier());
        supplier = SupplierUtils.memoize(wrapped);
    }

    public static boolean isEnabled() {
        return INSTANCE.get().isEnabled();
    }

    @Override
    public final Flags get() {
        return (Flags) supplier.get();
    }
}
