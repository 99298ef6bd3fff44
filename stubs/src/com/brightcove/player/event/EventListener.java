package com.brightcove.player.event;

/**
 * Stand-in for the Brightcove player SDK's EventListener: called with each event of the type it
 * was registered for on an EventEmitter.
 */
public interface EventListener {
    void processEvent(Event event);
}
