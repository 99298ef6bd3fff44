/*
 * Final settings class whose BaseSettings is built by SettingsFactory.create().
 */
package unnamed;

public final class DefaultSettings extends BaseSettings implements Configurable {
    public DefaultSettings(Options options) {
        super(SettingsFactory.create());
    }
}
