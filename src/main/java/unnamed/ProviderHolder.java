/*
 * Holds one process-wide ProviderHolder, loaded once during class initialisation only when
 * ProviderLoader reports support and null otherwise. isAvailable tests for that null.
 */
package unnamed;

public abstract class ProviderHolder {

  public static final ProviderHolder PROVIDER = ProviderLoader.isSupported() ? ProviderLoader.load() : null;

  public final PrimaryHandler primary;
  public final SecondaryHandler secondary;

  public ProviderHolder(PrimaryHandler primary, SecondaryHandler secondary) {
    this.primary = primary;
    this.secondary = secondary;
  }

  public static boolean isAvailable() {
    return PROVIDER != null;
  }

  public static ProviderHolder getProvider() {
    return PROVIDER;
  }

}
