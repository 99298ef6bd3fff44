/*
 * Keeps one shared instance whose FeatureManager comes from a DefaultFeatureManager wrapped by
 * Providers.ofInstance and Providers.memoize. start prepares that manager, and rfc3164Msg reports
 * whether it is enabled.
 */
package unnamed;

public final class SingletonProvider implements ValueProvider {
    public SingletonProvider() {
        ValueProvider delegate = Providers.ofInstance(new DefaultFeatureManager());
        provider = Providers.memoize(delegate);
    }

    /**
     * Always returns true once prepare has returned.
     */
    public static boolean start() {
        SingletonProvider instance = INSTANCE;
        FeatureManager manager = instance.provide();
        manager.prepare();
        return true;
    }

    public static boolean rfc3164Msg() {
        FeatureManager manager = INSTANCE.provide();
        return manager.isEnabled();
    }

    @Override
    public final FeatureManager provide() {
        return (FeatureManager) provider.provide();
    }

    public final ValueProvider provider;

    public static final SingletonProvider INSTANCE = new SingletonProvider();
}
