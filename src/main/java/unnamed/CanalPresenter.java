package unnamed;

/**
 * The older channel screen's presenter, of which the first commit holds only its callers; a
 * channel logo page (ItemCanalFragment) tells its view to open the channel.
 */
public class CanalPresenter extends BasePresenter<CanalPresenter.CanalView> {

    public interface CanalView extends MvpView {
        void openCanal();
    }
}
