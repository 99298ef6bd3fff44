/*
 * Drives the add-on store screen: loading the user's products and last order, loading one product,
 * checking out, polling the order status, asking for an activation link and saving a
 * parental-control PIN. Each request returns an id, and the three callbacks route a reply by
 * comparing that id with the stored ids in a fixed order. Static flags stop duplicate product
 * loads and checkouts. A successful checkout stamps orderStartTime and starts a 5-second timer.
 * The timer's ticks call checkOrderStatus, and handleOrderStatus stops polling once the order
 * reaches a final state or 60 seconds have passed.
 */
package unnamed;

import com.sky.skyplus.BTGApp;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Gigya.UpdateParentalDataRequestBody;
import com.sky.skyplus.data.model.Gigya.UserGigya;
import com.sky.skyplus.data.model.Product.ProductResponse;
import com.sky.skyplus.data.model.addons.AddonsAPIErrorResponse;
import com.sky.skyplus.data.model.addons.LastOrder;
import com.sky.skyplus.data.model.addons.LastOrderStatusResponse;
import com.sky.skyplus.data.model.addons.Product;
import com.sky.skyplus.data.model.addons.ProductBody;
import com.sky.skyplus.data.model.addons.ProductsResponse;
import com.sky.skyplus.data.model.addons.SummaryCheckoutBody;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class AddonsPurchasePresenter extends BasePresenter<AddonsPurchasePresenter.AddonsPurchaseView> implements BaseRequest.ResponseCallback {

    /**
     * Each callback tests the request-id fields top to bottom, so if two fields ever hold the same
     * id, only the first matching handler runs.
     */
    public long userRequestId;

    public long productsRequestId;

    public long checkoutRequestId;

    public long parentalRequestId;

    public long pricingRequestId;

    /**
     * This field is volatile because checkOrderStatus writes it on the Timer thread while the
     * reply callbacks read it.
     */
    public volatile long orderStatusRequestId;

    /**
     * This flag is true while a status request is in flight, so timer ticks don't stack requests.
     * handleOrderStatus and startPolling clear it.
     */
    private volatile boolean awaitingOrderStatus;

    /**
     * These flags are static, so every presenter instance shares one guard per operation. Each
     * callback path for the matching request (success, failure or auth error) resets its flag.
     */
    public static boolean loadingUserData;

    public static boolean loadingProducts;

    public static boolean submittingCheckout;

    /**
     * pcPin, maxRating and pcStatus hold the values sent by updateParentalControl until
     * handleParentalResponse saves them on success. That method clears them in every case.
     */
    public String pcPin = null;

    public String maxRating = null;

    public Integer pcStatus = null;

    /**
     * handleProductsResponse sets this field. checkout reads it to refuse a new purchase while the
     * previous order is still pending.
     */
    public LastOrder lastOrder = null;
    /**
     * startPolling replaces this timer. It is cancelled on a final status, after the 60-second
     * window, or when the view is gone.
     */
    public Timer pollTimer;

    /**
     * A successful checkout reply sets this to the current time in milliseconds. checkout resets
     * it to 0 before sending, and every 60-second check measures from it.
     */
    public long orderStartTime;

    @Override
    public void onSuccess(Object data, long requestId) {
        if (requestId == userRequestId) {
            loadingUserData = false;
            handleProductsResponse(true, data, null);
        } else if (requestId == productsRequestId) {
            loadingProducts = false;
            handleProductResponse(true, data, null);
        } else if (requestId == checkoutRequestId) {
            submittingCheckout = false;
            handlePurchaseResponse(true, data, null);
        } else if (requestId == parentalRequestId) {
            handleParentalResponse(true, data, null);
        } else if (requestId == pricingRequestId) {
            handleActivationResponse(true, data, null);
        } else if (requestId == orderStatusRequestId) {
            handleOrderStatus(true, data, null);
        }
    }

    @Override
    public void onFailure(Object data, Throwable error, long requestId) {
        if (requestId == userRequestId) {
            loadingUserData = false;
            handleProductsResponse(false, data, error);
        } else if (requestId == productsRequestId) {
            loadingProducts = false;
            handleProductResponse(false, data, error);
        } else if (requestId == checkoutRequestId) {
            submittingCheckout = false;
            handlePurchaseResponse(false, data, error);
        } else if (requestId == parentalRequestId) {
            handleParentalResponse(false, data, error);
        } else if (requestId == pricingRequestId) {
            handleActivationResponse(false, data, error);
        } else if (requestId == orderStatusRequestId) {
            handleOrderStatus(false, data, error);
        }
    }

    /**
     * An auth error is handled exactly like a failure: the busy flag is reset and the handler gets
     * success=false.
     */
    @Override
    public void onAuthError(Object data, Throwable error, long requestId) {
        if (requestId == userRequestId) {
            loadingUserData = false;
            handleProductsResponse(false, data, error);
        } else if (requestId == productsRequestId) {
            loadingProducts = false;
            handleProductResponse(false, data, error);
        } else if (requestId == checkoutRequestId) {
            submittingCheckout = false;
            handlePurchaseResponse(false, data, error);
        } else if (requestId == parentalRequestId) {
            handleParentalResponse(false, data, error);
        } else if (requestId == pricingRequestId) {
            handleActivationResponse(false, data, error);
        } else if (requestId == orderStatusRequestId) {
            handleOrderStatus(false, data, error);
        }
    }

    /**
     * Cancelling the old timer first keeps only one poller alive. The flag is cleared so the first
     * tick, which runs at once (delay 0), actually sends a request. Later ticks follow every 5000
     * ms on the Timer's own thread.
     */
    public final void startPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        awaitingOrderStatus = false;
        pollTimer = new Timer();
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                AddonsPurchasePresenter.this.checkOrderStatus();
            }
        }, 0, 5000);
    }

    public final void handleOrderStatus(boolean success, Object data, Throwable error) {
        // The flag is cleared before anything else, so the next tick may send a new request
        // whatever this reply holds.
        awaitingOrderStatus = false;
        if (!isViewAttached()) {
            pollTimer.cancel();
            return;
        }

        if (data instanceof LastOrderStatusResponse) {
            LastOrderStatusResponse response = (LastOrderStatusResponse) data;
            if (response.getLastOrder() != null) {
                LastOrder order = response.getLastOrder();

                if (order.getStatus() != null) {
                    // The status is upper-cased, so "completed" and "Completed" take the same
                    // branch.
                    switch (order.getStatus().toUpperCase()) {
                        // A completed order ends polling and is reported through showPurchaseError
                        // with no message and success=true.
                        case "COMPLETED":
                            if (pollTimer != null) pollTimer.cancel();
                            getView().showPurchaseError(null, true, null, AppUtils.isNetworkConnected(BTGApp.getContext()));
                            return;
                        case "ERROR":
                            if (pollTimer != null) pollTimer.cancel();
                            String msgError = BTGApp.getContext().getString(R.string.store_pending_order);
                            getView().showPurchaseError(msgError, false, error, AppUtils.isNetworkConnected(BTGApp.getContext()));
                            return;
                        // An order still in process is tolerated for 60 seconds. At the first tick
                        // after that (for example 65000 ms > 60000 ms) polling stops and the order
                        // is reported as success with no message.
                        case "IN-PROCESS":
                            if (System.currentTimeMillis() - orderStartTime > TimeUnit.SECONDS.toMillis(60)) {
                                if (pollTimer != null) pollTimer.cancel();
                                getView().showPurchaseError(null, true, null, AppUtils.isNetworkConnected(BTGApp.getContext()));
                            }
                            return;
                        // Any other status, such as PENDING, keeps polling until 60 seconds
                        // (inclusive) have passed. It then stops and shows the pending-order text
                        // with success=false.
                        default:
                            if (System.currentTimeMillis() - orderStartTime >= TimeUnit.SECONDS.toMillis(60)) {
                                if (pollTimer != null) pollTimer.cancel();
                                String msg = BTGApp.getContext().getString(R.string.store_pending_order);
                                getView().showPurchaseError(msg, false, error, AppUtils.isNetworkConnected(BTGApp.getContext()));
                            }
                            return;
                    }
                }
            }
        }
        // This point is reached for an API error body, for any other data, or for a status reply
        // without an order or status. Both branches wait out the same 60 seconds, then stop
        // polling and report success=true with no message.
        if (data instanceof AddonsAPIErrorResponse) {
            if (System.currentTimeMillis() - orderStartTime >= TimeUnit.SECONDS.toMillis(60)) {
                if (pollTimer != null) pollTimer.cancel();
                getView().showPurchaseError(null, true, null, AppUtils.isNetworkConnected(BTGApp.getContext()));
            }
        } else {
            if (System.currentTimeMillis() - orderStartTime >= TimeUnit.SECONDS.toMillis(60)) {
                if (pollTimer != null) pollTimer.cancel();
                getView().showPurchaseError(null, true, null, AppUtils.isNetworkConnected(BTGApp.getContext()));
            }
        }
    }

    /**
     * The data's toString() is parsed as JSON and its "link" value is read. Parse errors are
     * swallowed, which leaves the link null. For non-null data, a missing link forces
     * success=false with a "check your e-mail" message, and a present link gets a fallback hint
     * instead. For null data, link and message stay null and the caller's success value passes
     * through.
     */
    public final void handleActivationResponse(boolean success, Object data, Throwable error) {
        if (!isViewAttached()) {
            return;
        }

        String link = null;
        String message = null;
        String json = data != null ? data.toString() : null;
        if (data != null) {
            try {
                JSONObject obj = new JSONObject(json);
                link = obj.optString("link", null);
                obj.optInt("errorCode");
            } catch (Exception ignored) {
            }
            if (link == null) {
                success = false;
                message = "Para continuar con tu activaci\u00f3n revisa tu correo electr\u00f3nico.";
            } else {
                message = "En caso de no poder continuar revisa tu correo electr\u00f3nico.";
            }
        }
        getView().showActivationResult(link, message, success, error, AppUtils.isNetworkConnected(BTGApp.getContext()));
    }

    /**
     * A reply that is not a ProductResponse, including failures, reaches the view as null.
     */
    public final void handleProductResponse(boolean success, Object data, Throwable error) {
        if (!isViewAttached()) {
            return;
        }

        ProductResponse response = null;
        if (data instanceof ProductResponse) {
            response = (ProductResponse) data;
        }
        getView().showProduct(response, success, error, AppUtils.isNetworkConnected(BTGApp.getContext()));
    }

    /**
     * lastOrder is refreshed from every reply and cleared on failures or unexpected data, so
     * checkout only blocks on an order the server just reported. The view always gets a list,
     * empty rather than null.
     */
    public final void handleProductsResponse(boolean success, Object data, Throwable error) {
        if (!isViewAttached()) {
            return;
        }

        ProductsResponse response = null;
        if (data instanceof ProductsResponse) {
            response = (ProductsResponse) data;
            lastOrder = response.lastOrder;
        } else {
            lastOrder = null;
        }
        List<Product> products = new ArrayList<>();
        if (response != null && response.products != null) {
            products = response.products;
        }
        getView().showProducts(products, success, error, AppUtils.isNetworkConnected(BTGApp.getContext()));
    }

    public final void handlePurchaseResponse(boolean success, Object data, Throwable error) {
        if (!isViewAttached()) {
            return;
        }

        // errorCode stays 0 when the data is null, is not JSON or has no "errorCode", and 0
        // selects the generic message.
        String json = data != null ? data.toString() : null;
        int errorCode = 0;
        if (data != null) {
            try {
                JSONObject obj = new JSONObject(json);
                errorCode = obj.optInt("errorCode");
            } catch (Exception ignored) {
            }
        }

        String message;

        switch (errorCode) {
          case 400010:
            message = "Ya cuentas con este contenido.";
            break;
          case 404101:
            message = "El usuario no est\u00e1 dado de alta o la orden no existe.";
            break;
          case 400003:
            message = BTGApp.getContext().getString(R.string.store_pending_order);
            break;
          case 403003:
            message = "NIP inv\u00e1lido";
            break;
          default:
            message = "No se pudo realizar la compra." + "";
        }

        // The message is only shown on failure. On success, the start time is recorded before
        // polling starts, so the 60-second window begins at the server's reply.
        if (success) {
            orderStartTime = System.currentTimeMillis();
            getView().showPurchaseSuccess();
            startPolling();
        } else {
            getView().showPurchaseError(message, success, error, AppUtils.isNetworkConnected(BTGApp.getContext()));
        }
    }

    /**
     * On success, the pending PIN, rating and status are copied into the stored profile, which is
     * then saved under "GIGYA". The pending fields are cleared before the view check, so they
     * never carry over into the next update.
     */
    public final void handleParentalResponse(boolean success, Object data, Throwable error) {
        if (success) {
            UserGigya gigyaData = GigyaProfileManager.getGigyaUser();

            gigyaData.getData().setPcPin(pcPin);
            gigyaData.getData().setMaxRating(maxRating);
            gigyaData.getData().setPcStatus(pcStatus);

            LocalStorage.put("GIGYA", gigyaData, true);
        }

        pcPin = null;
        maxRating = null;
        pcStatus = null;

        if (!isViewAttached()) {
            return;
        }
        getView().showParentalResult(success, error, AppUtils.isNetworkConnected(BTGApp.getContext()));
    }


    /**
     * The provider name is matched without regard to case. A name containing VIX becomes "VIX". A
     * name containing DISNEY, STAR or COMBO becomes "DSS". Anything else, including null, is sent
     * unchanged. Because VIX is tested first, "Vix Combo" maps to "VIX", and "Star+" maps to
     * "DSS".
     */
    public void normalizeProvider(String rawProvider) {
        String normalizedProvider = rawProvider;
        if (normalizedProvider != null) {
            if (rawProvider.toUpperCase().contains("VIX")) {
                normalizedProvider = "VIX";
            } else if (rawProvider.toUpperCase().contains("DISNEY") || rawProvider.toUpperCase().contains("STAR") || rawProvider.toUpperCase().contains("COMBO")) {
                normalizedProvider = "DSS";
            }
        }
        pricingRequestId = AddonsService.requestActivationLink(normalizedProvider, this);
    }


    /**
     * A second call while a product load is in flight is ignored. The flag is cleared only by a
     * reply for productsRequestId.
     */
    public void fetchProducts(String type) {
        if (loadingProducts) {
            return;
        }
        loadingProducts = true;
        productsRequestId = AddonsService.getProduct(this, type);
    }

    public void fetchUserData() {
        if (loadingUserData) {
            return;
        }
        loadingUserData = true;
        userRequestId = AddonsService.getProducts(this);
    }

    /**
     * The method refuses a new order while the last known one is PENDING or IN-PROCESS (any case)
     * and returns silently if the view is gone. timeCreated is taken as seconds and scaled to
     * milliseconds. An order older than 3 days (259200000 ms) switches the message to the
     * customer-support text.
     */
    public void checkout(String nip, List<ProductBody> products) {
        if (lastOrder != null) {
            if (!isViewAttached()) {
                return;
            }
            String orderStatus = lastOrder.getStatus();
            if ("PENDING".equalsIgnoreCase(orderStatus) || "IN-PROCESS".equalsIgnoreCase(orderStatus)) {
                String msg = BTGApp.getContext().getString(R.string.store_pending_order);
                if (lastOrder.getTimeCreated() != null) {
                    long lastOrderTime    = lastOrder.getTimeCreated().intValue() * 1000L;
                    long currentTime      = new Date().getTime();
                    long timeSinceLastOrder = currentTime - lastOrderTime;
                    if (timeSinceLastOrder > 3 * 24 * 60 * 60 * 1000) {
                        msg = BTGApp.getContext().getString(R.string.store_contact_customer_support);
                    }
                }
                BTGApp.getContext().getString(R.string.store_pending_order);
                getView().showPurchaseError(msg, false, null, AppUtils.isNetworkConnected(BTGApp.getContext()));
                return;
            }
        }

        // A checkout already in flight makes this call a no-op. handlePurchaseResponse's callers
        // clear the flag.
        if (submittingCheckout) {
            return;
        }

        submittingCheckout = true;

        SummaryCheckoutBody body = new SummaryCheckoutBody();
        body.setNip(nip);
        body.setProducts(products);
        orderStartTime = 0;
        checkoutRequestId = AddonsService.checkout(body, this);
    }

    /**
     * The current max rating is kept, parental control is switched on with status 1 and the new
     * PIN is sent. The three values are also held in fields so handleParentalResponse can store
     * them once the server accepts them.
     */
    public void updateParentalControl(String pin) {
        UserGigya gigyaData = GigyaProfileManager.getGigyaUser();

        pcPin = pin;
        maxRating = gigyaData.getData().getMaxRating();
        pcStatus = 1;


        UpdateParentalDataRequestBody parentalData = new UpdateParentalDataRequestBody();

        parentalData.setUid(gigyaData.getUID());
        parentalData.setMaxRating(maxRating);
        parentalData.setPcStatus(String.valueOf(pcStatus));
        parentalData.setPcPin(pin);

        parentalRequestId = ParentalControlService.updateParentalControl(parentalData, this);
    }

    public static boolean isLoadingUserData() {
        return loadingUserData;
    }

    public LastOrder getLastOrder() {
        return lastOrder;
    }


    /**
     * Called by the poll timer. A new request is sent only once the previous one has answered.
     */
    public void checkOrderStatus() {
        // This runs on the Timer thread, which is why the flag and the request id it writes are
        // volatile.
        if (awaitingOrderStatus) {
            return;
        }
        awaitingOrderStatus = true;
        orderStatusRequestId = AddonsService.getLastOrderStatus(this);
    }

    /**
     * Every handler except handleParentalResponse's saving step checks isViewAttached before
     * calling these methods. showPurchaseError also reports a finished order when its success
     * argument is true.
     */
    public interface AddonsPurchaseView extends MvpView {
        void showProducts(List<Product> products, boolean success, Throwable error, boolean isConnected);

        void showProduct(ProductResponse productResponse, boolean success, Throwable error, boolean isConnected);

        void showPurchaseSuccess();

        void showPurchaseError(String message, boolean success, Throwable error, boolean isConnected);

        void showParentalResult(boolean success, Throwable error, boolean isConnected);

        void showActivationResult(String url, String message, boolean success, Throwable error, boolean isConnected);
    }

}
