/*
 * Supplies the player library's shared empty track selection override. createEmptyOverrides
 * ignores its track info, renderer index and limits and returns that same constant each time.
 */
package unnamed;

import com.brightcove.player.render.TrackSelectionOverrideCreator;

public final class TrackSelectionOverrideFactory {
    static {
        TrackSelectionOverrides.TrackSelectionOverride emptyOverrides = TrackSelectionOverrideCreator.EMPTY_TRACK_SELECTION_OVERRIDES;
    }

    public static TrackSelectionOverrides.TrackSelectionOverride createEmptyOverrides(MappedTrackInfo mappedTrackInfo, int rendererInd, TrackSelectionParameters.SelectionLimits selectionLimits) {
        return TrackSelectionOverrideCreator.EMPTY_TRACK_SELECTION_OVERRIDES;
    }
}
