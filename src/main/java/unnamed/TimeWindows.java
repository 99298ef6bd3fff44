/*
 * Checks an EPG event against the current wall-clock time.
 */
package unnamed;

public final class TimeWindows {

  public static boolean isWithinWindow(EpgEvent epgEvent) {
    long now = System.currentTimeMillis();
    long delta = now - epgEvent.getStartTime();
    // True only when start <= now < end: with start 100 and end 160, a now of 160 gives false.
    return delta >= 0 && delta < epgEvent.getEndTime() - epgEvent.getStartTime();
  }

  public static boolean hasStarted(EpgEvent epgEvent) {
    return System.currentTimeMillis() >= epgEvent.getStartTime();
  }
}
