package unnamed;

/**
 * Identifier for the install source of the application.
 */
public enum InstallSource {
  DEVELOPER(1),
  USER_SIDELOAD(2),
  TEST_DISTRIBUTION(3),
  APP_STORE(4);

  public final int value;

  InstallSource(int value) {
    this.value = value;
  }

  /** Any non-null source counts as an app store install. */
  public static InstallSource fromSource(String source) {
    return source != null ? APP_STORE : DEVELOPER;
  }

  public int getValue() {
    return value;
  }

  @Override
  public String toString() {
    return Integer.toString(value);
  }
}
