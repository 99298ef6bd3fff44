package com.brightcove.player.edge;

import android.os.Handler;
import android.os.Looper;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Brightcove player SDK's Catalog. No playback service is reachable here, so a
 * lookup answers on the main looper with a Video that carries the id asked for (or an error for
 * an empty id); the video view then plays it without decoding.
 */
public class Catalog {

    private final String accountId;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Catalog(EventEmitter eventEmitter, String accountId, String policyKey) {
        this.accountId = accountId;
    }

    public void findVideoByID(String videoId, VideoListener listener) {
        find(Video.ID, videoId, listener);
    }

    public void findVideoByReferenceID(String referenceId, VideoListener listener) {
        find(Video.REFERENCE_ID, referenceId, listener);
    }

    private void find(final String key, final String value, final VideoListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (value == null || value.isEmpty()) {
                    listener.onError(Collections.singletonList("A video " + key + " is required."));
                    return;
                }
                Map<String, Object> properties = new HashMap<>();
                properties.put(key, value);
                properties.put("accountId", accountId);
                listener.onVideo(new Video(properties));
            }
        });
    }
}
