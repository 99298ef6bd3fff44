package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Brightcove player SDK's EventEmitter: listeners registered by event type
 * ("*" receives every type), called at once on the emitting thread in order of registration.
 */
public class EventEmitter {

    public static final String ANY = "*";

    private final Map<String, Map<Integer, EventListener>> listeners = new LinkedHashMap<>();
    private int nextToken = 1;

    /**
     * Registers a listener for one event type and returns a token for off(type, token).
     */
    public synchronized int on(String type, EventListener listener) {
        Map<Integer, EventListener> forType = listeners.get(type);
        if (forType == null) {
            forType = new LinkedHashMap<>();
            listeners.put(type, forType);
        }
        int token = nextToken++;
        forType.put(token, listener);
        return token;
    }

    /**
     * Registers a listener that is removed after the first event of that type.
     */
    public int once(String type, final EventListener listener) {
        final int[] token = new int[1];
        token[0] = on(type, new EventListener() {
            @Override
            public void processEvent(Event event) {
                off(event.getType(), token[0]);
                listener.processEvent(event);
            }
        });
        return token[0];
    }

    public synchronized void off(String type, int token) {
        Map<Integer, EventListener> forType = listeners.get(type);
        if (forType != null) {
            forType.remove(token);
        }
    }

    public synchronized void off() {
        listeners.clear();
    }

    public void emit(String type) {
        emit(type, null);
    }

    public void emit(String type, Map<String, Object> properties) {
        Event event = new Event(type, properties);
        List<EventListener> targets = new ArrayList<>();
        synchronized (this) {
            Map<Integer, EventListener> forType = listeners.get(type);
            if (forType != null) {
                targets.addAll(forType.values());
            }
            Map<Integer, EventListener> forAny = listeners.get(ANY);
            if (forAny != null && !ANY.equals(type)) {
                targets.addAll(forAny.values());
            }
        }
        for (EventListener listener : targets) {
            listener.processEvent(event);
        }
    }
}
