package unnamed;

/**
 * Presenter of the recordings and My List tab: the two lists it shows load through their own
 * presenters, so it requests nothing itself.
 */
public class CloudDvrTabPresenter extends BasePresenter<ViewContract> {
}
