/*
 * Enumerates the three autoplay choices: always, adaptive and never.
 */
package unnamed;

public enum AutoplayMode {
  ALWAYS,
  ADAPTIVE,
  NEVER,;

  AutoplayMode() {
  }
}
