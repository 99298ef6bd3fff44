package com.brightcove.player.edge;

import com.brightcove.player.model.Video;

import java.util.List;

/**
 * Stand-in for the Brightcove player SDK's VideoListener: receives the result of a Catalog
 * lookup, the Video or the list of error messages.
 */
public abstract class VideoListener {

    public abstract void onVideo(Video video);

    public void onError(List<String> errors) {
    }
}
