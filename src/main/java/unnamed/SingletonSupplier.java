package unnamed;

/**
 * A shared provider with no state whose get returns the current value from FlagReader.
 */
public final class SingletonSupplier implements Provider {
    public static final SingletonSupplier instance = new SingletonSupplier();

    @Override
    public final Object get() {
        // Reads the provider holder before fetching the value
        FlagsProvider provider = Flags.provider;
        return FlagReader.read();
    }
}
