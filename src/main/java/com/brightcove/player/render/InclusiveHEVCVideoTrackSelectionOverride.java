/*
 * Builds an ExoPlayer track-selection override for one renderer that keeps HEVC video tracks plus
 * the non-HEVC tracks that don't duplicate them. Every format in the renderer's track group is
 * first filtered by the CodecVideoRenderer's decoder support and by the optional selection limits.
 * The survivors are then split on whether their codecs string contains "hvc". Non-HEVC formats are
 * merged into the HEVC list only when no kept HEVC format has the same resolution and no kept
 * non-HEVC format has the same bitrate. The kept track indices, sorted ascending, form the
 * override; if none are kept, EMPTY_TRACK_SELECTION_OVERRIDES is returned.
 */
package com.brightcove.player.render;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import unnamed.CodecVideoRenderer;
import unnamed.ImmutableList;
import unnamed.MappedTrackInfo;
import unnamed.TrackGroup;
import unnamed.TrackSelectionOverrides;
import unnamed.TrackSelectionParameters;

public final class InclusiveHEVCVideoTrackSelectionOverride implements TrackSelectionOverrideCreator {
    private static final String TAG = InclusiveHEVCVideoTrackSelectionOverride.class.getSimpleName();
    /**
     * Matched as a substring anywhere in Format.codecs, which may list more than one codec.
     */
    private static final String HEVC_CODEC_NAME = "hvc";


    private final CodecVideoRenderer mediaCodecVideoRenderer;

    public InclusiveHEVCVideoTrackSelectionOverride(CodecVideoRenderer mediaCodecVideoRenderer) {
        java.util.Objects.requireNonNull(mediaCodecVideoRenderer);
        this.mediaCodecVideoRenderer = mediaCodecVideoRenderer;
    }

    public static InclusiveHEVCVideoTrackSelectionOverride create(Context context) {
        Objects.requireNonNull(context);
        MediaCodecSelector mediaCodecSelector;
        mediaCodecSelector = MediaCodecSelector.DEFAULT;
        CodecVideoRenderer mediaCodecVideoRenderer = new CodecVideoRenderer(context, mediaCodecSelector);
        return new InclusiveHEVCVideoTrackSelectionOverride(mediaCodecVideoRenderer);
    }

    private boolean isSupported(Format format, TrackSelectionParameters.SelectionLimits selectionLimits) {
        if (format == null) {
            return false;
        }

        boolean isSupported = false;

        try {
            int capabilities = mediaCodecVideoRenderer.supportsFormat(format);
            // Rejecting the values 0 through 3 leaves only 4 to 7 counted as supported. For
            // example, capabilities 0x14 masks to 4 and is supported, while 0x13 masks to 3 and is
            // not.
            int decoderSupportBitmask = capabilities & 7; // AND operation to get the lowest 3 bits of capabilities.

            isSupported = (decoderSupportBitmask != 3)
                && (decoderSupportBitmask != 0)
                && (decoderSupportBitmask != 1)
                && (decoderSupportBitmask != 2);
        } catch (ExoPlaybackException e) {
            Log.w(TAG, "Unexpected error occurred when checking Format support", e);
        }

        // With null limits only decoder support decides; otherwise both checks must pass.
        if (selectionLimits != null) {
            isSupported &= isSupportedByParametersConstraints(format, selectionLimits);
        }

        return isSupported;
    }

    private boolean isSupportedByParametersConstraints(Format format, TrackSelectionParameters.SelectionLimits selectionLimits) {
        int maxVideoWidth = selectionLimits.maxWidth;
        int maxVideoHeight = selectionLimits.maxHeight;
        int maxVideoFrameRate = selectionLimits.maxFrameRate;
        int maxVideoBitrate = selectionLimits.maxBitrate;

        // A field equal to -1 is treated as unknown and passes that limit. Frame rate is compared
        // as a float against the integer maximum.
        return ((format.width == -1 || format.width <= maxVideoWidth) &&
                (format.height == -1 || format.height <= maxVideoHeight) &&
                (format.frameRate == -1 || format.frameRate <= (float) maxVideoFrameRate) &&
                (format.bitrate == -1 || format.bitrate <= maxVideoBitrate));
    }


    private Pair<FormatHolderList, FormatHolderList> splitTrackGroupByHevcCodecs(TrackGroup trackGroup, TrackSelectionParameters.SelectionLimits selectionLimits) {
        FormatHolderList hevcCodecs = new FormatHolderList();
        FormatHolderList nonHevcCodecs = new FormatHolderList();

        for (int i = 0; i < trackGroup.length; i++) {
            Format format = trackGroup.getFormat(i);

            if (!isSupported(format, selectionLimits)) {
                continue;
            }

            // The position i within the group is kept so the override can refer to the track by
            // its original index.
            FormatHolder formatHolder = new FormatHolder(i, format);

            if (format.codecs != null && format.codecs.contains(HEVC_CODEC_NAME)) {
                hevcCodecs.add(formatHolder);
            } else {
                nonHevcCodecs.add(formatHolder);
            }
        }

        return new Pair<>(hevcCodecs, nonHevcCodecs);
    }

    @Override
    public TrackSelectionOverrides.TrackSelectionOverride create(MappedTrackInfo mappedTrackInfo, int rendererIndex, TrackSelectionParameters.SelectionLimits selectionLimits) {
        TrackGroup trackGroup = mappedTrackInfo.getTrackGroups(rendererIndex);
        TrackSelectionOverrides.TrackSelectionOverride override = EMPTY_TRACK_SELECTION_OVERRIDES;
        // A null or empty group yields the empty override without consulting the decoder.
        if (trackGroup != null && trackGroup.length > 0) {

            Pair<FormatHolderList, FormatHolderList> codecsPair = splitTrackGroupByHevcCodecs(trackGroup, selectionLimits);
            FormatHolderList hevcCodecs = codecsPair.first;
            // The HEVC list must come first so each non-HEVC candidate is checked against HEVC
            // resolutions. For example, with HEVC 1920x1080 kept, a non-HEVC 1920x1080 is dropped.
            // A non-HEVC 1280x720 at 1 Mbps is added, and a later non-HEVC 854x480 also at 1 Mbps
            // is then dropped for matching its bitrate.
            FormatHolderList.mergeNonHevc(hevcCodecs, codecsPair.second);

            // After the merge the list can hold only non-HEVC formats when the group has no
            // supported HEVC track, so an override is made whenever any format passed the support
            // checks.
            if (hevcCodecs.size() > 0) {
                ImmutableList<Integer> indices = FormatHolderList.indicesOf(hevcCodecs);
                override = new TrackSelectionOverrides.TrackSelectionOverride(trackGroup, indices);
            }
        }

        return override;
    }

    /**
     * Pairs a format with its index in the track group; ordering is by index only. isHEVC is
     * computed once using the same substring rule as the split.
     */
    public static final class FormatHolder implements Comparable<FormatHolder> {
        private final Format format;
        private final int index;
        private final boolean isHEVC;

        private FormatHolder(int index, Format format) {
            this.index = index;
            this.format = format;
            this.isHEVC = format.codecs != null && format.codecs.contains(HEVC_CODEC_NAME);
        }

        @Override
        public int compareTo(FormatHolder o) {
            return index - o.index;
        }

        private boolean isHEVC() {
            return isHEVC;
        }

        private boolean isSameBitrate(FormatHolder other) {
            return other.format.bitrate == format.bitrate;
        }

        private boolean isSameResolution(FormatHolder other) {
            return other.format.width == format.width &&
                    other.format.height == format.height;
        }
    }

    /**
     * A list of kept formats that grows by the merge rule and finally yields sorted track indices.
     */
    public static final class FormatHolderList extends ArrayList<FormatHolder> {
        private FormatHolderList() {
        }

        static void mergeNonHevc(InclusiveHEVCVideoTrackSelectionOverride.FormatHolderList formatHolderList, InclusiveHEVCVideoTrackSelectionOverride.FormatHolderList other) {
            formatHolderList.addAllNonHEVCFormatHolder(other);
        }

        static ImmutableList<Integer> indicesOf(InclusiveHEVCVideoTrackSelectionOverride.FormatHolderList formatHolderList) {
            return formatHolderList.getFormatIndices();
        }

        private void addAllNonHEVCFormatHolder(InclusiveHEVCVideoTrackSelectionOverride.FormatHolderList toAdd) {
            for (InclusiveHEVCVideoTrackSelectionOverride.FormatHolder formatHolderNonHEVC : toAdd) {
                addNonHEVCFormatHolder(formatHolderNonHEVC);
            }
        }

        private void addNonHEVCFormatHolder(InclusiveHEVCVideoTrackSelectionOverride.FormatHolder nonHevcFormatHolder) {
            // HEVC holders in the merged list are ignored; only non-HEVC ones are candidates.
            if (nonHevcFormatHolder.isHEVC()) return;

            boolean filter = true;
            for (InclusiveHEVCVideoTrackSelectionOverride.FormatHolder existingFormatholder : this) {
                // A candidate is rejected if it matches an HEVC entry's width and height, or a
                // non-HEVC entry's bitrate; entries added earlier in the same merge count too.
                if ((existingFormatholder.isHEVC() && existingFormatholder.isSameResolution(nonHevcFormatHolder))
                        || (!existingFormatholder.isHEVC() && existingFormatholder.isSameBitrate(nonHevcFormatHolder))) {
                    filter = false;
                    break;
                }
            }

            if (filter) {
                this.add(nonHevcFormatHolder);
            }
        }

        private ImmutableList<Integer> getFormatIndices() {
            // Sorting in place by track index makes the indices ascend whatever the merge order
            // was, e.g. holders 3, 0, 2 become 0, 2, 3.
            Collections.sort(this);

            List<Integer> indices = new ArrayList<>(this.size());
            for (int i = 0; i < this.size(); i++) {
                indices.add(this.get(i).index);
            }

            return ImmutableList.copyOf(indices);
        }
    }
}
