package unnamed;

/**
 * Singleton. Each get reads ObjectSource again instead of caching the value.
 */
public final class ObjectProvider implements Provider {
    public static final ObjectProvider INSTANCE = new ObjectProvider();

    @Override
    public final Object get() {
        // touches the holder before reading the value
        Holder holder = Holders.DEFAULT;
        return ObjectSource.getObject();
    }
}
