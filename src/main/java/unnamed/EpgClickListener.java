package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import java.util.Date;

/**
 * What EPGView reports from taps and scrolls of the guide.
 */
public interface EpgClickListener {
    /**
     * A programme cell was tapped.
     */
    void onEventClick(int channelPosition, long startTime, EpgEvent event);

    /**
     * A category header row was tapped.
     */
    default void onCategoryToggled(int position, Category category) {
    }

    /**
     * A channel of the channel column was tapped.
     */
    default void onChannelClick(int position, EpgRow channel) {
    }

    void scrollToNextDay();

    void scrollToPreviousDay();

    /**
     * The scroll reached the end of the loaded days.
     */
    void onNextDayRequested();

    /**
     * The scroll reached the start of the loaded days.
     */
    void onPreviousDayRequested();

    /**
     * The "now" button was tapped.
     */
    void onRefreshComplete();

    /**
     * A scroll crossed midnight, from the first date to the second.
     */
    void onDateRangeLoaded(Date from, Date to);

    /**
     * The strip above the time bar was tapped.
     */
    default void onEmpty() {
    }

    /**
     * The time bar was tapped.
     */
    default void onRetry() {
    }

    /**
     * The actions on a programme's item: its menu, playing it from a time, its detail and its
     * favourite state.
     */
    default void onItemViewBound(View view, ProgressBar bar, Object item) {
    }

    default void onItemProgress(double progress, Object item) {
    }

    default void onItemSelected(Object item) {
    }

    default void onItemStateChanged(Object item, Boolean state) {
    }
}
