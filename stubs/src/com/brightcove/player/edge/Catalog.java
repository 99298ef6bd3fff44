package com.brightcove.player.edge;

import android.os.Handler;
import android.os.Looper;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the Brightcove player SDK's Catalog: looks a video up in the playback service
 * (https://edge.api.brightcove.com/playback/v1/accounts/ACCOUNT/videos/ID, sent to the address in
 * the system property skyplus.server when it is set) on a background thread, and answers on the
 * main looper with a Video of the properties the service returns (id, name, duration in ms, url),
 * or with the error.
 */
public class Catalog {

    private static final String PLAYBACK = "https://edge.api.brightcove.com/playback/v1/accounts/";

    private final String accountId;
    private final String policyKey;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Catalog(EventEmitter eventEmitter, String accountId, String policyKey) {
        this.accountId = accountId;
        this.policyKey = policyKey;
    }

    public void findVideoByID(String videoId, VideoListener listener) {
        find(videoId, listener);
    }

    public void findVideoByReferenceID(String referenceId, VideoListener listener) {
        find("ref:" + referenceId, listener);
    }

    private void find(final String id, final VideoListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = PLAYBACK + accountId + "/videos/" + id;
                    // When the skyplus.server system property is set, the request goes to that
                    // address with the original host and path appended after it; the SDK's Catalog
                    // has no such setting and always calls the playback service itself.
                    String server = System.getProperty("skyplus.server");
                    if (server != null) {
                        url = server + "/" + url.substring("https://".length());
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    if (policyKey != null) {
                        connection.setRequestProperty("Authorization", "BCOV-Policy " + policyKey);
                    }
                    int status = connection.getResponseCode();
                    InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                    JSONObject json = new JSONObject(body.toString("UTF-8"));
                    if (status >= 400) {
                        fail(listener, json.optString("message", "HTTP " + status));
                        return;
                    }
                    final Map<String, Object> properties = new HashMap<>();
                    // Every top-level key of the JSON reply is copied raw into the Video, so
                    // sources stay an org.json array and are not parsed into source collections as
                    // the SDK's Catalog does.
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        properties.put(key, json.get(key));
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onVideo(new Video(properties));
                        }
                    });
                } catch (Exception e) {
                    fail(listener, String.valueOf(e.getMessage()));
                }
            }
        }, "catalog").start();
    }

    private void fail(final VideoListener listener, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(Collections.singletonList(message));
            }
        });
    }
}
