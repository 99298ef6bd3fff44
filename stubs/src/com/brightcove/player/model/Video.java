package com.brightcove.player.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Brightcove player SDK's Video: a map of properties (id, name, duration in ms,
 * and the source url and delivery type of a video made from a URL). Nothing is decoded.
 */
public class Video {

    public static final String ID = "id";
    public static final String REFERENCE_ID = "referenceId";
    public static final String NAME = "name";
    public static final String DURATION = "duration";
    public static final String URL = "url";
    public static final String DELIVERY_TYPE = "deliveryType";

    private final Map<String, Object> properties;

    public Video(Map<String, Object> properties) {
        this.properties = properties != null ? properties : new HashMap<>();
    }

    public static Video createVideo(String url) {
        return createVideo(url, DeliveryType.UNKNOWN);
    }

    public static Video createVideo(String url, DeliveryType deliveryType) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(URL, url);
        properties.put(DELIVERY_TYPE, deliveryType);
        return new Video(properties);
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public String getId() {
        return (String) properties.get(ID);
    }

    public String getReferenceId() {
        return (String) properties.get(REFERENCE_ID);
    }

    public String getName() {
        return (String) properties.get(NAME);
    }

    /**
     * The duration in milliseconds, or -1 when unknown (a live stream).
     */
    public int getDuration() {
        Object value = properties.get(DURATION);
        return value instanceof Number ? ((Number) value).intValue() : -1;
    }

    @Override
    public String toString() {
        return "Video" + properties;
    }
}
