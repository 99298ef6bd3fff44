/*
 * Posts a chat-session request body with the token headers to the chat service's chat-url
 * endpoint, and returns the task id; the parsed ChatURLResult or the failure goes to the caller's
 * callback.
 */
package unnamed;

import com.sky.skyplus.data.model.Btg.ChatURLRequestBody;
import com.sky.skyplus.data.model.Btg.ChatURLResult;

/**
 * The customer-service chat: the address of a chat session opened for the account.
 */
public class ChatApi extends BaseRequest {

    public static final String HOST = "https://chat.streaming.example/api/";

    public static long requestChatUrl(ChatURLRequestBody body, ResponseCallback callback) {
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("POST", HOST + "chat-url")
                .setHeaderProvider(TokenManager.getHeaderProvider())
                .setJsonBody(body)
                .setResponseClass(ChatURLResult.class), callback);
    }
}
