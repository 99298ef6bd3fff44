package unnamed;

import com.sky.skyplus.data.model.Product.ProductResponse;

/**
 * The default bodies of the AddonsPurchaseView callbacks that a view listing products does not
 * act on: they do nothing.
 */
public class AddonsPurchaseViewHelper {

    public static void showActivationResult(AddonsPurchasePresenter.AddonsPurchaseView view, String url, String message, boolean success, Throwable error, boolean isConnected) {
    }

    public static void showProduct(AddonsPurchasePresenter.AddonsPurchaseView view, ProductResponse productResponse, boolean success, Throwable error, boolean isConnected) {
    }

    public static void showParentalResult(AddonsPurchasePresenter.AddonsPurchaseView view, boolean success, Throwable error, boolean isConnected) {
    }

    public static void showPurchaseSuccess(AddonsPurchasePresenter.AddonsPurchaseView view) {
    }

    public static void showPurchaseError(AddonsPurchasePresenter.AddonsPurchaseView view, String message, boolean success, Throwable error, boolean isConnected) {
    }
}
