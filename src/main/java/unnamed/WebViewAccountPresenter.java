/*
 * Makes one GET request with this presenter as its callback. Every reply turns loading off and
 * hands the view either the parsed ResponseBtg or the throwable, but only while the view is
 * attached.
 */
package unnamed;

import com.sky.skyplus.data.model.Btg.ResponseBtg;

/**
 * Loads the text page (a title and its HTML) that WebViewAccountFragment shows for its page type
 * 0, from the portal that serves the account's other pages.
 */
public class WebViewAccountPresenter extends BasePresenter<WebViewAccountPresenter.WebViewAccountView> implements BaseRequest.ResponseCallback {

    public static final String CONTENT_URL = "https://portal.example/about/content.json";

    public void fetchContent() {
        if (isViewAttached()) {
            getView().setLoading(true);
        }
        BaseRequest.startTask(new BaseRequest.RequestTask.Builder()
                .setMethodAndUrl("GET", CONTENT_URL)
                .setResponseClass(ResponseBtg.class)
                .setErrorClass(String.class), this);
    }

    @Override
    public void onSuccess(Object response, long taskId) {
        if (isViewAttached()) {
            getView().setLoading(false);
            // The cast relies on the request naming ResponseBtg as its response class.
            getView().onContentLoaded((ResponseBtg) response);
        }
    }

    @Override
    public void onFailure(Object response, Throwable e, long taskId) {
        if (isViewAttached()) {
            getView().setLoading(false);
            getView().onError(e);
        }
    }

    @Override
    public void onAuthError(Object response, Throwable e, long taskId) {
        // An auth error is handled exactly like any other failure.
        onFailure(response, e, taskId);
    }

    public interface WebViewAccountView extends MvpView {
        void onContentLoaded(ResponseBtg btg);

        void setLoading(boolean state);

        void onError(Throwable e);
    }
}
