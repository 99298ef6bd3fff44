package unnamed;

import com.sky.skyplus.data.model.Toolbox.url.ResponseUrlToolbox;
import com.sky.skyplus.data.model.Toolbox.webapi.ResponseSection;

/**
 * Loads the pages of a section component for a "see all" list, and the address to play one of
 * its contents.
 */
public class SeeAllPresenter extends BasePresenter<SeeAllPresenter.SeeAllView> implements BaseRequest.ResponseCallback {

    public void loadComponentItems(String section, String componentId, int page, int pageSize) {
        getView().setLoading(true);
        ToolboxApi.getSectionComponentItems(section, componentId, page, pageSize, this);
    }

    public void loadPlayUrl(String playId) {
        getView().setLoading(true);
        ToolboxApi.getContentUrl(playId, this);
    }

    @Override
    public void onSuccess(Object response, long requestId) {
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(false);
        if (response instanceof ResponseSection) {
            getView().onSectionLoaded((ResponseSection) response);
        } else if (response instanceof ResponseUrlToolbox) {
            getView().onUrlLoaded((ResponseUrlToolbox) response);
        }
    }

    @Override
    public void onFailure(Object response, Throwable throwable, long requestId) {
        if (isViewAttached()) {
            getView().setLoading(false);
            getView().onError(throwable);
        }
    }

    @Override
    public void onAuthError(Object response, Throwable throwable, long requestId) {
        onFailure(response, throwable, requestId);
    }

    public interface SeeAllView extends BaseView {
        void setLoading(boolean loading);

        void onSectionLoaded(ResponseSection response);

        void onUrlLoaded(ResponseUrlToolbox response);

        void onError(Throwable error);
    }
}
