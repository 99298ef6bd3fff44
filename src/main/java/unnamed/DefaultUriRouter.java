/*
 * Singleton router whose handler list comes from the default extractor set. URI resolution is
 * delegated to the shared default routine, with this router passed in.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class DefaultUriRouter implements UriRouter {
    public static final DefaultUriRouter INSTANCE = new DefaultUriRouter();

    @Override // unnamed.UriRouter
    public final Extractor[] getUriHandlers() {
        Extractor[] extractors;
        extractors = DefaultExtractors.create();
        return extractors;
    }

    @Override // unnamed.UriRouter
    public Extractor[] resolveUris(Uri uri, Map map) {
        return UriRouterDefaults.resolveUris(this, uri, map);
    }
}
