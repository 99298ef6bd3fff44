package com.brightcove.player.event;

import android.util.Log;

/**
 * Stand-in for the Brightcove player SDK's EventLogger: logs every event of an emitter under a
 * tag until stop().
 */
public class EventLogger {

    private final EventEmitter emitter;
    private final int token;

    public EventLogger(EventEmitter emitter, final boolean verbose, final String tag) {
        this.emitter = emitter;
        this.token = emitter.on(EventEmitter.ANY, new EventListener() {
            @Override
            public void processEvent(Event event) {
                Log.d(tag, verbose ? event.toString() : event.getType());
            }
        });
    }

    public void stop() {
        emitter.off(EventEmitter.ANY, token);
    }
}
