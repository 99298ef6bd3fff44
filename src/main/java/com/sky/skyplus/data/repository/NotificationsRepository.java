/*
 * Sends three kinds of request to the service rooted at baseUrl: it registers the device's
 * messaging token for a topic, fetches the notification list for a topic, and posts log
 * parameters. Each method builds a RequestTask with TokenManager's header provider and hands it to
 * startTask with the caller's callback. It then returns the long that startTask gives back.
 */
package com.sky.skyplus.data.repository;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sky.skyplus.data.model.Btg.ChatURLResult;
import com.sky.skyplus.data.model.Gigya.UserGigya;
import com.sky.skyplus.data.model.notifications.Notification;
import com.sky.skyplus.data.model.notifications.ParametersLOGS;
import com.sky.skyplus.presentation.service.SKYMessagingService;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.BaseRequest;
import unnamed.GigyaProfileManager;
import unnamed.TokenManager;

public abstract class NotificationsRepository extends BaseRequest {

    /**
     * This field is public and not final, and each method reads it when called, so a change only
     * affects requests built after it.
     */
    public static String baseUrl = "https://ftr.streaming.example/ntf/";

    /**
     * Sends a JSON object of the form {topic, token}, and the reply is read as ChatURLResult.
     */
    public static long subscribeTopic(String topic, ResponseCallback callback) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("topic", topic);
            // A missing messaging token is sent as an empty string, so the key is never left out.
            jsonObject.put("token", SKYMessagingService.currentToken != null ? SKYMessagingService.currentToken : "");
        } catch (Exception e) {
            // If building the JSON throws, the callback gets onFailure with a null first argument
            // and code 0, if a callback was given. The method returns 0 instead of a task id and
            // sends no request.
            if(callback != null) {
                callback.onFailure(null, e, 0);
            }
            return 0;
        }
        String url = baseUrl + "topic";

        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("POST", url)
                .setHeaderProvider(TokenManager.getHeaderProvider())
                .setJsonBody(jsonObject)
                .setResponseClass(ChatURLResult.class), callback);
    }

    public static long fetchNotifications(String topic, ResponseCallback callback) {
        String url;
        UserGigya userGigya = GigyaProfileManager.getGigyaUser();

        // The device is "stb" when AppUtils.isTvDevice() is true and "movil" otherwise. For topic
        // news on a phone, the path becomes r-notify?topic=news&device=movil.
        url = baseUrl + "r-notify?topic=" + topic + "&device=" + (AppUtils.isTvDevice() ? "stb" : "movil");
        // The account parameter is added only when both the profile and its data are present;
        // otherwise the request goes out without it.
        if(userGigya != null && userGigya.getData() != null) {
            url += "&account=" + userGigya.getData().getSkyAccountId();
        }

        // The reply is read as a list of Notification through a TypeReference, because a plain
        // class token cannot carry the list's element type.
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("GET", url)
                .setHeaderProvider(TokenManager.getHeaderProvider())
                .setResponseType(new TypeReference<ArrayList<Notification>>() {}), callback);
    }

    /**
     * The parameters object itself is the JSON body, and the reply is read as ChatURLResult, as in
     * subscribeTopic.
     */
    public static long postLog(ParametersLOGS parameters, ResponseCallback callback) {
        String url = baseUrl+"log";

        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("POST",url)
                .setHeaderProvider(TokenManager.getHeaderProvider())
                .setJsonBody(parameters)
                .setResponseClass(ChatURLResult.class), callback);
    }

}
