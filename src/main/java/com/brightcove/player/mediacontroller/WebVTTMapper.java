/*
 * Turns a parsed WebVTT document into a thumbnail document. Each caption's text is parsed as a Uri
 * and paired with the caption's begin and end times as a TimedThumbnail, keeping caption order.
 * The injected ThumbnailDocumentCreator then builds the result from that list.
 */
package com.brightcove.player.mediacontroller;

import android.net.Uri;

import com.brightcove.player.captioning.BrightcoveClosedCaption;
import com.brightcove.player.model.WebVTTDocument;
import com.brightcove.player.util.Objects;
import com.brightcove.player.util.functional.Function;

import java.util.ArrayList;
import java.util.List;

final class WebVTTMapper implements Function<WebVTTDocument, ThumbnailDocument> {
    private final ThumbnailDocumentCreator mThumbnailDocumentCreator;
    private final BrightcoveClosedCaptionListMapper mBrightcoveClosedCaptionListMapper;

    public WebVTTMapper(ThumbnailDocumentCreator thumbnailDocumentCreator) {
        // A null creator fails here at construction rather than later inside apply.
        mThumbnailDocumentCreator = Objects.requireNonNull(thumbnailDocumentCreator, "ThumbnailDocumentCreator cannot be null");
        mBrightcoveClosedCaptionListMapper = new BrightcoveClosedCaptionListMapper();
    }

    @Override
    public ThumbnailDocument apply(WebVTTDocument webVTTDocument) {
        List<BrightcoveClosedCaption> brightcoveClosedCaptions = webVTTDocument.getCaptions();
        List<TimedThumbnail> timedThumbnails = mBrightcoveClosedCaptionListMapper.apply(brightcoveClosedCaptions);

        return mThumbnailDocumentCreator.createThumbnailDocument(timedThumbnails);
    }

    /**
     * Treats a caption's text as the location of a thumbnail image, not as text to display.
     */
    public static class BrightcoveClosedCaptionMapper implements Function<BrightcoveClosedCaption, TimedThumbnail> {
        private BrightcoveClosedCaptionMapper() {
        }

        @Override
        public TimedThumbnail apply(BrightcoveClosedCaption brightcoveClosedCaption) {
            // The whole caption string becomes the Uri, so any surrounding whitespace or extra
            // text is carried into it unchanged.
            Uri resourceUri = Uri.parse(brightcoveClosedCaption.getCaption());
            return new TimedThumbnail(brightcoveClosedCaption.getBeginTimeLong(), brightcoveClosedCaption.getEndTimeLong(), resourceUri);
        }
    }

    public static class BrightcoveClosedCaptionListMapper implements Function<List<BrightcoveClosedCaption>, List<TimedThumbnail>> {
        private final BrightcoveClosedCaptionMapper mBrightcoveClosedCaptionMapper;

        public BrightcoveClosedCaptionListMapper() {
            mBrightcoveClosedCaptionMapper = new BrightcoveClosedCaptionMapper();
        }

        @Override
        public List<TimedThumbnail> apply(List<BrightcoveClosedCaption> brightcoveClosedCaptions) {
            // Builds a new list on every call with one entry per caption, in the same order; an
            // empty caption list gives an empty list.
            List<TimedThumbnail> timedThumbnails = new ArrayList<>();
            for (BrightcoveClosedCaption brightcoveClosedCaption : brightcoveClosedCaptions) {
                TimedThumbnail timedThumbnail = mBrightcoveClosedCaptionMapper.apply(brightcoveClosedCaption);
                timedThumbnails.add(timedThumbnail);
            }

            return timedThumbnails;
        }
    }
}
