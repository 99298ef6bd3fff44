/*
 * Declares, through annotations only, a Brightcove player component that listens for control bar,
 * video and configuration events and may emit thumbnail and seek settings, plus two durations in
 * milliseconds.
 */
package com.sky.skyplus.presentation.ui.widgets.brightcove;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.ListensFor;

import java.util.concurrent.TimeUnit;

@ListensFor(events = {"controlBarCreated", "didSetVideo",
        "configurationChanged", "restoreDefaultMediaController"
})
@Emits(events = {"thumbnailFormatSelected", "seekControllerConfiguration"})
public final class SkyThumbnailComponent extends AbstractComponent {

    // TimeUnit turns 3 seconds into 3000 milliseconds, which fits an int after the cast.
    public static final int THREE_SECONDS_IN_MILLIS = (int) TimeUnit.SECONDS.toMillis(3L);

    public static final int ONE_SECOND_IN_MILLIS = (int) TimeUnit.SECONDS.toMillis(1L);

    protected SkyThumbnailComponent() {
        super(null);
    }

}
