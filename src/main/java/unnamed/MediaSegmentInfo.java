/*
 * Read access to a segment's progress, start and end times, label and enabled flag.
 */
package unnamed;

public interface MediaSegmentInfo {
    double getProgress();

    long getStartTime();

    long getEndTime();

    String getLabel();

    boolean isEnabled();
}
