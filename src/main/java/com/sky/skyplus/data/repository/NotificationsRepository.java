package com.sky.skyplus.data.repository;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sky.skyplus.data.model.Btg.ChatURLResult;
import com.sky.skyplus.data.model.Gigya.UserGigya;
import com.sky.skyplus.data.model.notifications.Notification;
import com.sky.skyplus.data.model.notifications.ParametersLOGS;
import com.sky.skyplus.presentation.service.SKYMessagingService;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.DeviceUtils;
import unnamed.RequestHeaders;
import unnamed.UserSession;

/**
 * Each call builds one request against baseUrl with the default headers, starts it, and returns
 * its request id so the caller can match the callback result to the call.
 */
public abstract class NotificationsRepository extends RequestBase {

    /**
     * Endpoint paths are appended directly to this value, so it must keep its trailing slash.
     */
    public static String baseUrl = "https://ftr.streaming.example/ntf/";

    public static long subscribeTopic(String topic, ResponseCallback callback) {
        JSONObject jsonObject = new JSONObject();
        Response response = null;

        try {
            jsonObject.put("topic", topic);
            // A missing messaging token is sent as an empty string, so the body always carries
            // both the topic and token keys.
            jsonObject.put("token", SKYMessagingService.currentToken != null ? SKYMessagingService.currentToken : "");
            String url = baseUrl + "topic";

            response = new Response.RequestBuilder()
                    .request("POST", url)
                    .headers(RequestHeaders.getDefault())
                    .body(jsonObject)
                    .responseClass(ChatURLResult.class)
                    .callback(callback)
                    .build();

            response.execute();
        } catch (Exception e) {
            if(callback != null) {
                callback.onResult(null, e, response.getRequestId());
            }
        }

        return response.getRequestId();
    }

    public static long fetchNotifications(String topic, ResponseCallback callback) {
        String url;
        Response response = null;
        UserGigya userGigya = UserSession.getUserGigya();

        // The device value is "stb" on a set-top box and "movil" on everything else.
        url = baseUrl + "r-notify?topic=" + topic + "&device=" + (DeviceUtils.isSetTopBox() ? "stb" : "movil");
        // The account is added only when the signed-in user and its data are present, so a
        // signed-out request carries just topic and device.
        if(userGigya != null && userGigya.getData() != null) {
            url += "&account=" + userGigya.getData().getSkyAccountId();
        }

        try{
            response = new Response.RequestBuilder()
                    .request("GET", url)
                    .headers(RequestHeaders.getDefault())
                    .responseType(new TypeReference<ArrayList<Notification>>() {})
                    .callback(callback)
                    .build();

            response.execute();
        }catch(Exception e) {
            if(callback != null) {
                callback.onResult(null, e, response.getRequestId());
            }
        }

        return response.getRequestId();
    }

    public static long postLog(ParametersLOGS parameters, ResponseCallback callback) {
        String url = baseUrl+"log";
        Response response = null;

        try{
            response = new Response.RequestBuilder()
                    .request("POST",url)
                    .headers(RequestHeaders.getDefault())
                    .body(parameters)
                    .responseClass(ChatURLResult.class)
                    .callback(callback)
                    .build();

            response.execute();
        }catch(Exception e) {
            if(callback != null) {
                callback.onResult(null, e, response.getRequestId());
            }
        }

        return response.getRequestId();
    }

}
