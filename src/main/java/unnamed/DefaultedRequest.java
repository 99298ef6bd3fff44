/*
 * Request type that passes every argument to RequestBase, putting RequestDefaults.NO_TARGET in
 * place of the target object when the caller gives none.
 */
package unnamed;

public class DefaultedRequest extends RequestBase {

    public DefaultedRequest(int method, Class<?> responseClass, String url, String header, int version) {
        super(method, RequestDefaults.NO_TARGET, responseClass, url, header, version);
    }

    public DefaultedRequest(int method, Object obj, Class<?> responseClass, String url, String header, int version) {
        super(method, obj, responseClass, url, header, version);
    }
}
