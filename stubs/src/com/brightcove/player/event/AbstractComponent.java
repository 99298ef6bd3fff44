package com.brightcove.player.event;

/**
 * Stand-in for the Brightcove player SDK's AbstractComponent: the base of a player component,
 * which listens and emits on the player's EventEmitter.
 */
public abstract class AbstractComponent {

    protected final EventEmitter eventEmitter;

    protected AbstractComponent(EventEmitter eventEmitter) {
        this.eventEmitter = eventEmitter;
    }
}
