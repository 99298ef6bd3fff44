/*
 * Callback that receives either a CallbackResult through onResult or a call to onEmpty.
 */
package unnamed;

public interface ResultCallback {
    void onResult(CallbackResult result);
    void onEmpty();
}
