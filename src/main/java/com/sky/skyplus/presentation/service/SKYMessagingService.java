package com.sky.skyplus.presentation.service;

/**
 * The app's push-message service keeps the device's messaging token here; no push service runs
 * in this build, so it stays null and the notification topics are subscribed without one.
 */
public class SKYMessagingService {

    public static String currentToken;
}
