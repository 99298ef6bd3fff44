package unnamed;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Btg.ChatURLRequestBody;
import com.sky.skyplus.data.model.Btg.ChatURLResult;
import com.sky.skyplus.data.model.Gigya.UserGigya;

/**
 * Presenter of the detail and see-all screens: it reports loading, the loaded content, and
 * failures (with a message or a message resource) to its Callback. The about screen uses it for
 * the chat: loadChatUrl asks the chat service for a session's address and reports it to its
 * ChatCallback.
 */
public class DetailPresenter {

    public interface Callback {
        void onLoading(boolean isLoading);

        void onContentLoaded(String content);

        void onFailure(Throwable throwable, String message);

        void onFailureCode(Throwable throwable, int code);
    }

    public interface ChatCallback {
        void onChatUrlReady(String url);

        void onChatError(Throwable throwable, String errorMessage);

        void onChatErrorResource(Throwable throwable, int errorMessage);

        void onChatLoading(boolean isLoading);
    }

    public Callback callback;
    public ChatCallback chatCallback;

    public void attachView(Callback callback) {
        this.callback = callback;
    }

    public void attachView(ChatCallback chatCallback) {
        this.chatCallback = chatCallback;
    }

    public void detachView() {
        callback = null;
        chatCallback = null;
    }

    /**
     * A session for the signed-in account, of its country. An answer without an address reports
     * the service's message; a failed request reports the empty-chat text.
     */
    public void loadChatUrl() {
        UserGigya user = GigyaProfileManager.getGigyaUser();
        ChatURLRequestBody.CabeceraInput header = new ChatURLRequestBody.CabeceraInput();
        header.setZona(user.getData().getLocalityCode());
        ChatURLRequestBody.GeneraChatRNInput input = new ChatURLRequestBody.GeneraChatRNInput();
        input.setCuenta(user.getData().getSkyAccountId());
        input.setEmail(user.getProfile() != null ? user.getProfile().getEmail() : null);
        ChatURLRequestBody body = new ChatURLRequestBody();
        body.setCabeceraInput(header);
        body.setGeneraChatRNInput(input);
        chatCallback.onChatLoading(true);
        ChatApi.requestChatUrl(body, new BaseRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object response, long taskId) {
                if (chatCallback == null) {
                    return;
                }
                ChatURLResult result = (ChatURLResult) response;
                String url = result.getGeneraChatRNOutput() != null ? result.getGeneraChatRNOutput().getURLRN() : null;
                if (url != null && !url.isEmpty()) {
                    chatCallback.onChatUrlReady(url);
                } else {
                    chatCallback.onChatError(null, result.getCabeceraOutput() != null ? result.getCabeceraOutput().getMensaje() : null);
                }
            }

            @Override
            public void onFailure(Object response, Throwable e, long taskId) {
                if (chatCallback != null) {
                    chatCallback.onChatErrorResource(e, R.string.empty_chat);
                }
            }

            @Override
            public void onAuthError(Object response, Throwable e, long taskId) {
                onFailure(response, e, taskId);
            }
        });
    }
}
