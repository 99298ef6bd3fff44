/*
 * Builds one request per store operation on the shared add-ons base address and hands it to
 * BaseRequest.startTask, which runs it and reports to the callback; the returned id identifies
 * that request. Successful bodies are parsed into the given response class and failed ones into
 * AddonsAPIErrorResponse. Checkout and the activation link are the exceptions: their answers and
 * errors both stay plain strings.
 */
package unnamed;

import com.sky.skyplus.data.model.Product.ProductResponse;
import com.sky.skyplus.data.model.addons.AddonsAPIErrorResponse;
import com.sky.skyplus.data.model.addons.LastOrderStatusResponse;
import com.sky.skyplus.data.model.addons.ProductsResponse;
import com.sky.skyplus.data.model.addons.SummaryCheckoutBody;

/**
 * The add-ons store service: the products on sale with the account's last order, one product,
 * checkout, the last order's status and a partner's activation link. Each call starts a request
 * and returns its id.
 */
public class AddonsService extends BaseRequest {

    public static final String ADDONS = "https://addons.streaming.example/api/";

    public static long getProducts(ResponseCallback callback) {
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("GET", ADDONS + "products")
                .setResponseClass(ProductsResponse.class)
                .setErrorClass(AddonsAPIErrorResponse.class), callback);
    }

    /**
     * The type becomes the last path segment as given; for example, type "x" asks for products/x.
     */
    public static long getProduct(ResponseCallback callback, String type) {
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("GET", ADDONS + "products/" + type)
                .setResponseClass(ProductResponse.class)
                .setErrorClass(AddonsAPIErrorResponse.class), callback);
    }

    /**
     * The summary body goes out as JSON in a POST, and the caller gets the raw reply text to
     * interpret.
     */
    public static long checkout(SummaryCheckoutBody body, ResponseCallback callback) {
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("POST", ADDONS + "checkout")
                .setJsonBody(body)
                .setResponseClass(String.class)
                .setErrorClass(String.class), callback);
    }

    public static long getLastOrderStatus(ResponseCallback callback) {
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("GET", ADDONS + "orders/last")
                .setResponseClass(LastOrderStatusResponse.class)
                .setErrorClass(AddonsAPIErrorResponse.class), callback);
    }

    /**
     * The provider name is appended to the activation path, and the link comes back as raw text.
     */
    public static long requestActivationLink(String provider, ResponseCallback callback) {
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("GET", ADDONS + "activation/" + provider)
                .setResponseClass(String.class)
                .setErrorClass(String.class), callback);
    }
}
