package com.brightcove.player.model;

/**
 * Stand-in for the Brightcove player SDK's DeliveryType: the stream kind of a video's source.
 */
public enum DeliveryType {
    MP4, HLS, DASH, UNKNOWN
}
