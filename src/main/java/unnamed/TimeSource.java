/*
 * Shared clock. INSTANCE wraps one ClockFactory in a memoized ClockProvider, now() casts the
 * delegate's result to Timestamp, and currentTimeMillis converts that to milliseconds.
 */
package unnamed;

public final class TimeSource implements ClockProvider {
    public static final TimeSource INSTANCE = new TimeSource();
    public final ClockProvider delegate;

    public static long currentTimeMillis() {
        return INSTANCE.now().toMillis();
    }

    public TimeSource() {
        ClockProvider provider = SupplierUtils.ofInstance(new ClockFactory());
        this.delegate = SupplierUtils.memoize(provider);
    }

    @Override
    public final Timestamp now() {
        return (Timestamp) this.delegate.now();
    }
}
