/*
 * Launches the image-quality screen and waits until every one of its six image views holds a
 * BitmapDrawable. That is how the test tells that loading finished for each view.
 */
package com.sky.skyplus.presentation.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.sky.skyplus.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TestImageQualityActivityTest {

    @Test
    public void theTwoImagesAreLoadedIntoItsSixViews() {
        AppDriver.startServer();
        TestImageQualityActivity activity = AppDriver.launch(TestImageQualityActivity.class);
        AppDriver.await(() -> Arrays.asList(activity.ivPoster, activity.ivCardHorizontal, activity.ivCardVertical,
                        activity.ivCardVerticalBig, activity.ivPosterChannels, activity.ivPosterChannelsBig).stream()
                .map(ImageView::getDrawable).allMatch(image -> image instanceof BitmapDrawable));
    }
}
