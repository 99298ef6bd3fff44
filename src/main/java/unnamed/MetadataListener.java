package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Listener of metadata events.
 */
public interface MetadataListener {

    /**
     * Called with each Metadata object delivered to this listener.
     */
    void onMetadata(Metadata metadata);
}
